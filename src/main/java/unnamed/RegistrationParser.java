/*
 * Turns an error from the base parser into a VehicleRegistrationInfo that carries the error
 * message as its registration number and the error code as its model year, so the caller gets an
 * object instead of a failure. Any other result passes through unchanged.
 */
package unnamed;

import com.pelrero.cis.tps.model.VehicleRegistrationInfo;
import com.pelrero.cis.tps.networking.RequestError;

/**
 * Reads the reply of a registration (or its check): the Portal's message, and its code, which is
 * not 0 when the vehicle has obstacles.
 */
public class RegistrationParser extends EmptyResponseParser {

  @Override
  public Object parseBody(String body) {
    Object answer = super.parseBody(body);

    if (answer instanceof RequestError) {
      VehicleRegistrationInfo registrationInfo = new VehicleRegistrationInfo();
      registrationInfo.setRegistrationNumber(((RequestError) answer).getMessage());
      registrationInfo.setModelYear(((RequestError) answer).getErrorCode());
      return registrationInfo;
    }
    return answer;
  }
}
