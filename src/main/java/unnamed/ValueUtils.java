package unnamed;

/**
 * The list binders' name for FormatUtils.
 */
public class ValueUtils extends FormatUtils {
}
