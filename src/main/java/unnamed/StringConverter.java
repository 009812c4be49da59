/*
 * A converter that returns every field string unchanged.
 */
package unnamed;

public class StringConverter extends ResponseParser {

    @Override
    public Object convert(String field) {
        return field;
    }

}
