package com.pelrero.cis.tps.networking;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelrero.cis.tps.R;

/**
 *
 * <b>Description:</b>
 * Represents the different parts of an error message.
 *
 * <b>Responsibilities:</b>
 * <ul>
 *   <li>Storing error information</li>
 *   <li>Enabling serialization of error information</li>
 * </ul>
 *
 */
public class RequestError
  implements Parcelable
{
  /**
   *
   * Possible sources of exceptions that caused an error.
   *
   */
  public enum ErrorType {
       /**
        * Constants travel through a parcel by name, so renaming one changes which names valueOf
        * accepts when a parcel is read back.
        */
       ERR_UNKNOWN
      ,ERR_NETW_ACCESS
      ,ERR_NETW_HTTP
      ,ERR_PARSING
      ,ERR_LOGICAL
      ,ERR_EXCEPTION
  }

    public ErrorType getErrorType() {
        return errorType;
    }

    public ErrorType errorType = ErrorType.ERR_UNKNOWN;

    /**
     * Holds the HTTP response code if the error originates from an HTTP transaction.
     * Otherwise the value will be "-1".
     */
    public int errorCode = -1;

    /**
     * Holds the HTTP response code if the error originates from an HTTP transaction.
     * Otherwise the value will be "-1".
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the error message to display, or a generic text for parsing errors
     * and for HTTP errors without a message.
     * @param resources
     *     A {@link Resources} instance used for accessing text and
     *     problem descriptions.
     */
    public String getDisplayText(Resources resources) {
        // Parsing errors always show the generic parsing text, whatever the message holds.
        if ( getErrorType() == ErrorType.ERR_PARSING ) {
          return resources.getText( R.string.errMessJSONParsing ).toString();
        }
        else if ( getErrorType() == ErrorType.ERR_NETW_HTTP
          && getMessage().trim().equals("")
          )
        {
            // An HTTP error whose message is empty or only whitespace falls back to the generic
            // HTTP text.
            return  resources.getText( R.string.errMessHTTP ).toString();
        }
        else {
            // Every other case shows the message unchanged.
            return getMessage();
        }
    }

  public String getHeader() {
    return header;
  }

  public String getMessage() {
    return message;
  }

  public String getErrorMessage() {
    return message != null ? message : "";
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  // holds the error header
  public String header = "";

  // holds the error message
  public String message = "";

  // holds the phone number to call for the user, for some errors
  public String phoneNumber = "";

  public boolean logoutRequired = false;

  public RequestError() {}

  public RequestError( String message ) { this.message = message; }

  public RequestError( ErrorType errorType, int errorCode, String message ) {
    this.errorType = errorType;
    this.errorCode = errorCode;
    this.message = message;
  }

  public RequestError(Exception e ) {
    this.errorType = ErrorType.ERR_EXCEPTION;
    // -1 marks an error that did not come from an HTTP response.
    this.errorCode = -1;
    this.message = e.getLocalizedMessage();
  }

  public void setHeader( String header ) {
    this.header = header;
  }

   public void setMessage(String message) {
       this.message = message;
   }

  public void setPhoneNumber( String phoneNumber ) { this.phoneNumber = phoneNumber; }


  public void setErrorType( ErrorType errorType ) {
      this.errorType = errorType;
  }


  @Override
  public String toString() {
      return String.format("Request error with type=%s, code=%d: %s", this.errorType.toString(), this.errorCode, this.message);
  }


  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A parcel holds no field names, so this write order must match the read order in
    // RequestError(Parcel) exactly.
    dest.writeInt( this.errorCode );
    dest.writeString( this.header );
    dest.writeString( this.message );
    dest.writeString( this.errorType.name() );
    dest.writeString(this.phoneNumber);
    // The boolean is written as an int: 1 for true, 0 for false.
    dest.writeInt(this.logoutRequired ? 1 : 0);
  }

  public RequestError( Parcel p ) {
    this.errorCode = p.readInt();
    this.header  = p.readString();
    this.message  = p.readString();
    // valueOf throws IllegalArgumentException if the string is not the name of an ErrorType
    // constant.
    this.errorType = ErrorType.valueOf( p.readString() );
    this.phoneNumber  = p.readString();
    // Any value other than 1 reads back as false.
    this.logoutRequired = p.readInt() == 1;
  }

  public static final Creator<RequestError> CREATOR = new Creator<RequestError>() {

    @Override
    public RequestError createFromParcel(Parcel source) {
      return new RequestError( source );
    }

    @Override
    public RequestError[] newArray(int size) {
      return new RequestError[size];
    }
  };

}
