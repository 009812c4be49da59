/*
 * Creates named loggers: forClass uses the class's simple name, keeping "Undefined" for null or on
 * any exception, and rootLogger uses a fixed name.
 */
package unnamed;

public class Logger {

    public String name = "Undefined";

    public static Logger forClass(Class cls) {
        Logger logger = new Logger();

        if (cls != null) {
            try {

                logger.name = cls.getSimpleName();

            } catch (Exception e) {
            }
        }
        return logger;
    }

    public static Logger rootLogger() {
        Logger logger = new Logger();
        logger.name = "RootLoger";
        return logger;
    }
}
