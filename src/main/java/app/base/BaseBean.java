package app.base;

import java.io.Serializable;

/** Base of the beans that a page hands over as a whole (in an Intent or a bridge call). */
public class BaseBean implements Serializable {
}
