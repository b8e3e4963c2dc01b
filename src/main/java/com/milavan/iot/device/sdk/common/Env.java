/*
 * Enumerates five named environments; ordinal values follow declaration order.
 */
package com.milavan.iot.device.sdk.common;

public enum Env {

    DAILY,

    PRO,

    PRE,

    RU_PRE,

    RU_PRO;

}
