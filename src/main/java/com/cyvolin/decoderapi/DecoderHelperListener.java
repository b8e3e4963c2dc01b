package com.cyvolin.decoderapi;

/**
 * Receives the decoder service's connection events and decode results from DecoderHelper.
 */
public interface DecoderHelperListener {
    void onDecoderConnected();

    void onDecoderDisconnected();

    void onStartDecoderConnect();

    void onStartDecoderDisconnect();

    void onDecoderFailed(int failType, String failDetail);

    void onDecodeTwoResultCallback(DecoderHelperResult decoderHelperResult);

    void onDecodeMultiResultCallback();
}
