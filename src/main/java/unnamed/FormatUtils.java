package unnamed;

public class FormatUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
