package app.network

import java.lang.reflect.Method

internal object SystemPropertiesReader {
    private var getMethod: Method? = null
    private var setMethod: Method? = null
    /**
     * Reflection runs once, when the object is initialized. On failure getMethod stays null.
     */
    init {
        try {
            val systemPropertiesCls = Class.forName("android.os.SystemProperties")
            setMethod = systemPropertiesCls.getDeclaredMethod("set", String::class.java, String::class.java)
            setMethod?.setAccessible(true)

            getMethod = systemPropertiesCls.getDeclaredMethod("get", String::class.java, String::class.java)
            getMethod?.setAccessible(true)
        } catch (t: Throwable) {
        }
    }
    /**
     * Gets a property, defaulting to the provided default value if the property cannot be read.
     * @param propertyName the system property to read
     * @param defaultValue default value
     * @return property value
     */
    fun getProperty(propertyName: String, defaultValue: String): String {
        return try {
            // If getMethod is null, casting null to String throws, so the default value is
            // returned.
            getMethod?.invoke(null, propertyName, defaultValue) as String
        } catch (e: Throwable) {
            defaultValue
        }
    }

}
