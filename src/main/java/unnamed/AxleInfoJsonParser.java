/*
 * Builds a BookInfo from an axle JSON object by copying each present key into one BookInfo setter,
 * and turns any JSONException into a reported parsing error with a null result.
 */
package unnamed;

import com.pelrero.cis.tps.networking.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public class AxleInfoJsonParser extends ResponseParser
{
    public static final Logger log = Logger.forClass(AxleInfoJsonParser.class);

    @Override
    public Object parse(String json)
    {
        return super.parse(json);
    }


    /**
     * Each key is first tested with isNull, which is true both for a missing key and for JSON
     * null, so absent fields keep the new BookInfo's defaults.
     */
    public Object parseAxleInfo(JSONObject jsonObject)
    {
        BookInfo book = null;

        try
        {
            book = new BookInfo();

            if (false == jsonObject.isNull("maxAxelavstand"))
            {
                // Unlike the optInt and optString reads below, getInt throws JSONException when
                // maxAxelavstand holds a value that is not a number, which sends the whole object
                // to the catch block.
                book.setWidth(jsonObject.getInt("maxAxelavstand"));

            }

            if (false == jsonObject.isNull("minAxelavstand"))
            {
                book.setHeight(jsonObject.optInt("minAxelavstand"));
            }

            if (false == jsonObject.isNull("dackdimension"))
            {
                book.setTitle(jsonObject.optString("dackdimension"));
            }

            if (false == jsonObject.isNull("falgdimension"))
            {
                book.setAuthor(jsonObject.optString("falgdimension"));
            }

            if (false == jsonObject.isNull("garanteratAxeltryck"))
            {
                book.setPublishYear(jsonObject.optInt("garanteratAxeltryck"));
            }

            if (false == jsonObject.isNull("totalviktsfordelning"))
            {
                book.setPageCount(jsonObject.optInt("totalviktsfordelning"));
            }

            if (false == jsonObject.isNull("sparvidd"))
            {
                book.setChapter(jsonObject.optInt("sparvidd"));
            }

            if (false == jsonObject.isNull("tekniskViktAxel"))
            {
                book.setVolume(jsonObject.optInt("tekniskViktAxel"));
            }

            if (false == jsonObject.isNull("tekniskViktAxelgrupp"))
            {
                book.setEdition(jsonObject.optInt("tekniskViktAxelgrupp"));
            }
        }

        catch(JSONException je)
        {
            // Any parse failure throws away the partly filled BookInfo: the error is reported as
            // ERR_PARSING and the method returns null.
            RequestError error = new RequestError(je);
            error.setErrorType(RequestError.ErrorType.ERR_PARSING);
            super.reportError(error);
            book = null;
        }

        return book;
    }
}
