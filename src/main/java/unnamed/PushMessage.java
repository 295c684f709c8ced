package unnamed;

import java.util.HashMap;

/**
 * 推送消息：A message from the push service, with its text and its extra key/value pairs.
 */
public class PushMessage {
    private String content;
    private HashMap<String, String> extra;

    public PushMessage(String content, HashMap<String, String> extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "PushMessage{content=" + content + ", extra=" + extra + "}";
    }
}
