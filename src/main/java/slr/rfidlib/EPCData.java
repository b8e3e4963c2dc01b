package slr.rfidlib;

/**
 * Receiver of tag data that a UHF library is handed through slrSetEPCData.
 */
public class EPCData {
}
