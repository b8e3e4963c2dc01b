/*
 * Models one instruction inside an online check result: business type, content, key/value
 * elements, order, key, voice prompt, sound setting, upload reminder, extension field, confirm
 * flag and uuid. The fields are package-private and are reached through plain getters and setters.
 * These accessors store and return the given references unchanged, with no validation or defaults,
 * so every field stays null until it is set.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.Map;

public class OnlineCheckDirection {
    /**
     * 业务类型
     */
    String businessType;
    /**
     * 指令内容
     */
    String directionContent;
    /**
     * 指令要素
     */
    Map<String, String> directionElement;
    /**
     * 指令特征
     */
    String directionFeature;
    /**
     * 指令执行顺序
     */
    String directionOrder;
    /**
     * 指令key
     */
    String directionKey;
    /**
     * 语音播报指令提示
     */
    String voicePrompt;
    /**
     * 是否播报提示音
     */
    String sound;
    /**
     * 数据上传次数提醒
     */
    UploadRemind uploadRemind;
    /**
     * 扩展字段
     */
    String extendField;
    /**
     * 是否回访之后入库
     */
    String inDbAfterConfirm;

    /**
     * Nothing in this class generates it; it only changes through setUuid or direct access from
     * the same package.
     */
    String uuid;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getDirectionContent() {
        return directionContent;
    }

    public void setDirectionContent(String directionContent) {
        this.directionContent = directionContent;
    }

    /**
     * Returns the stored map itself, so changes the caller makes are seen by this object and by
     * every other holder of that map.
     */
    public Map<String, String> getDirectionElement() {
        return directionElement;
    }

    /**
     * Keeps the caller's map instance rather than a copy, and a null argument clears the elements.
     */
    public void setDirectionElement(Map<String, String> directionElement) {
        this.directionElement = directionElement;
    }

    public String getDirectionFeature() {
        return directionFeature;
    }

    public void setDirectionFeature(String directionFeature) {
        this.directionFeature = directionFeature;
    }

    public String getDirectionOrder() {
        return directionOrder;
    }

    public void setDirectionOrder(String directionOrder) {
        this.directionOrder = directionOrder;
    }

    public String getDirectionKey() {
        return directionKey;
    }

    public void setDirectionKey(String directionKey) {
        this.directionKey = directionKey;
    }

    public String getVoicePrompt() {
        return voicePrompt;
    }

    public void setVoicePrompt(String voicePrompt) {
        this.voicePrompt = voicePrompt;
    }

    /**
     * Held as a String, not a boolean, so this class does not limit which values it may take.
     */
    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public UploadRemind getUploadRemind() {
        return uploadRemind;
    }

    public void setUploadRemind(UploadRemind uploadRemind) {
        this.uploadRemind = uploadRemind;
    }

    public String getExtendField() {
        return extendField;
    }

    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    public String getInDbAfterConfirm() {
        return inDbAfterConfirm;
    }

    public void setInDbAfterConfirm(String inDbAfterConfirm) {
        this.inDbAfterConfirm = inDbAfterConfirm;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
