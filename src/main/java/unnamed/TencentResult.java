package unnamed;

/**
 * Carries a status code, a message and an optional data object back to TencentLoginCallback, along
 * with the manager that produced it. The three-argument constructor leaves data null, as shares
 * use it; logins pass the profile bean as data.
 */
public class TencentResult {

    final TencentManager manager;
    private int code;
    private String message;
    private Object data;

    public TencentResult(TencentManager manager, int code, String message) {
        this.manager = manager;
        this.code = code;
        this.message = message;
    }

    public TencentResult(TencentManager manager, int code, String message, Object data) {
        this.manager = manager;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
