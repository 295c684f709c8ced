package unnamed;

/**
 * TaskDetailsActivity's name for FormatUtils.
 */
public class DataUtils extends FormatUtils {
}
