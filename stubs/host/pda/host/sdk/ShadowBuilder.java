// Host side: stands in for the native scan-data library behind envBuilder.Builder: keeps the registered callbacks and paths.
package pda.host.sdk;

import env.IBloomInterceptor;
import env.ICorrectLocalTime;
import env.IFailUpload;
import env.IFeedbackDirection;
import env.IPostUpload;
import env.IRemindDirection;
import env.IRemoteControl;
import env.IUpload;

import envBuilder.Builder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Each setter only records its argument on this shadow, with a null path stored as an empty
 * string, instead of passing it to native code; build() hands this shadow to ShadowApi.install.
 */
@Implements(Builder.class)
public class ShadowBuilder {
    @RealObject private Builder real;

    IRemindDirection remindDirection;
    IBloomInterceptor bloomInterceptor;
    IFeedbackDirection feedbackDirection;
    IPostUpload postUpload;
    IFailUpload failUpload;
    IUpload upload;
    IRemoteControl remoteControl;
    ICorrectLocalTime correctLocalTime;
    String dbPath = "";
    String filePath = "";

    @Implementation protected static int __New() { return GoStruct.newRef(); }

    @Implementation protected Builder setRemindDirection(IRemindDirection v) { remindDirection = v; return real; }
    @Implementation protected Builder setBloomInterceptor(IBloomInterceptor v) { bloomInterceptor = v; return real; }
    @Implementation protected Builder setFeedbackDirection(IFeedbackDirection v) { feedbackDirection = v; return real; }
    @Implementation protected Builder setPostUpload(IPostUpload v) { postUpload = v; return real; }
    @Implementation protected Builder setFailUpload(IFailUpload v) { failUpload = v; return real; }
    @Implementation protected Builder setUpload(IUpload v) { upload = v; return real; }
    @Implementation protected Builder setRemoteControl(IRemoteControl v) { remoteControl = v; return real; }
    @Implementation protected Builder setCorrectLocalTime(ICorrectLocalTime v) { correctLocalTime = v; return real; }
    @Implementation protected Builder setDbPath(String v) { dbPath = v == null ? "" : v; return real; }
    @Implementation protected Builder setFilePath(String v) { filePath = v == null ? "" : v; return real; }

    @Implementation
    protected void build() {
        ShadowApi.install(this);
    }
}
