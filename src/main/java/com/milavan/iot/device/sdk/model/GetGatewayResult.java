/*
 * Result wrapper that adds a DataResult payload to the fields inherited from BaseResult.
 */
package com.milavan.iot.device.sdk.model;

public class GetGatewayResult extends BaseResult{

    DataResult result;

    public DataResult getResult() {
        return result;
    }

    public void setResult(DataResult result) {
        this.result = result;
    }
}
