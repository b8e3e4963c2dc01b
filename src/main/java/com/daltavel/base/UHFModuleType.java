package com.daltavel.base;

/**
 * The UHF module families that UHFManager can drive.
 */
public enum UHFModuleType {
    UM_MODULE, SLR_MODULE, RM_MODULE
}
