/*
 * Holds one event's type, time, content and relation id as strings, all set once by the
 * constructor.
 */
package pda.cn.sto.sxz.utils.ping;

public class ServerSubscribeContext {

    /**
     * 事件类型
     */
    private String eventType;
    /**
     * 发生时间
     */
    private String eventTime;
    private String eventContent;
    private String relationId;


    /**
     * Stores each argument exactly as given, with no null or format checks.
     */
    public ServerSubscribeContext(String eventType, String eventTime, String eventContent, String relationId) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.eventContent = eventContent;
        this.relationId = relationId;
    }
}
