package unnamed;

import java.util.Date;

/**
 * Mutable result holder whose fields are all public and start as null.
 */
public class ResultData {
    public Integer passages = null;
    public Integer second = null;
    public Integer amount = null;
    public Date date = null;
    public Integer fourth = null;
}
