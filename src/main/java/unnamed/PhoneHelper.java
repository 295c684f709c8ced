package unnamed;

import quabelia.architecture.utils.PhoneUtils;

/**
 * Exposes the PhoneUtils members under this package.
 */
public class PhoneHelper extends PhoneUtils {
}
