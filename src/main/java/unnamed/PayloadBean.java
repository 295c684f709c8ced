/*
 * Serializable carrier of a position and four texts that start as empty strings.
 */
package unnamed;

import java.io.Serializable;

public class PayloadBean implements Serializable {
    public int position;

    public String title = "";
    public String subtitle = "";
    public String content = "";
    public String remark = "";
}
