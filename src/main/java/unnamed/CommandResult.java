package unnamed;

/**
 * 推送命令结果：the answer of the push service to a command ("register", "set-alias"); result
 * code 0 means success.
 */
public class CommandResult {
    private String command;
    private long resultCode;

    public CommandResult(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "CommandResult{command=" + command + ", resultCode=" + resultCode + "}";
    }
}
