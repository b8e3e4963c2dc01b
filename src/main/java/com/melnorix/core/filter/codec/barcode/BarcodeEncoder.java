/*
 * Encoder that adds nothing and inherits all behaviour from ProtocolEncoderAdapter.
 */
package com.melnorix.core.filter.codec.barcode;

import com.melnorix.core.filter.codec.ProtocolEncoderAdapter;

public class BarcodeEncoder extends ProtocolEncoderAdapter {

}
