/*
 * Drives switching a vehicle on (mode 1) or off (mode 0) through a chain of child activities, each
 * started for a result. The continue button runs startCheckProgress, which runs a check request
 * and opens ProgressController with code 3. When the check returns OK, handleCheckResult shows
 * either the obstacles screen (code 2) or the accept popup (code 1). An OK from the popup runs
 * startServiceProgress (code 4), and its success leads to launchConfirmation. A cancel from the
 * popup opens the cancel confirmation (code 5). The vehicle and mode fields are set in onCreate,
 * and every later step reads them.
 */
package com.pelrero.cis.tps.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrero.cis.tps.R;
import com.pelrero.cis.tps.TPSApplication;
import com.pelrero.cis.tps.model.VehicleRegistrationInfo;
import com.pelrero.cis.tps.networking.RequestError;

import unnamed.BaseController;
import unnamed.BusService;
import unnamed.ErrorIntents;
import unnamed.Logger;
import unnamed.ResponseBundle;
import unnamed.ServiceManager;
import unnamed.ServiceManager.ServiceType;
import unnamed.VehicleRecord;
import unnamed.VehicleRegistry;

public class ServiceOnoffStartController extends BaseController {

    public static final Logger LOG = Logger.forClass(ServiceOnoffStartController.class);

    // 1 = "on", 0 = "off"
    public int mode;
    /**
     * Looked up by the plate extra. Every step dereferences it, so the plate must match a vehicle
     * held in VehicleRegistry.
     */
    public VehicleRecord vehicle = null;

    @Override
    public void setupViews() {
        super.setupViews();
        TextView tmp = (TextView) findViewById(R.id.txtOnoffHeading);
        // onCreate only sets 0 or 1, so one heading branch always runs.
        if (mode == 1)
            tmp.setText(getString(R.string.vVehicleOnoffDlg_txtTipPa));
        else if (mode == 0)
            tmp.setText(getString(R.string.vVehicleOnoffDlg_txtTipAv));

        tmp = (TextView) findViewById(R.id.txtOnoffVehicleRegno);
        // Upper-cased and split after the third character, so "abc123" is shown as "ABC 123".
        String regNo = vehicle.getPlate().toUpperCase();
        tmp.setText(regNo.substring(0, 3) + " " + regNo.substring(3));

        TextView txtSectionTitle = (TextView) findViewById(R.id.txtSectionTitle);

        tmp = (TextView) findViewById(R.id.auto_developer_textview);
        tmp.setText(vehicle.getOwner());

        Button tmpButton = (Button) findViewById(R.id.btnOnoffContinue);
        if (mode == 1) {
            tmpButton.setText(R.string.vVehicleOnoffDlg_btnVehicleOn);
            txtSectionTitle.setText(R.string.vVehicleOn_subHeader);
        } else {
            tmpButton.setText(R.string.vVehicleOnoffDlg_btnVehicleOff);
            txtSectionTitle.setText(R.string.vVehicleOff_subHeader);
        }

        // Continue starts only the check request. The switch itself runs after the accept popup
        // returns OK.
        tmpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startCheckProgress();
            }
        });

        tmpButton = (Button) findViewById(R.id.btnOnoffDetails);
        tmpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes the mode back as the "on" or "off" string that
                // ServiceOnoffDetailsController parses. No result is expected.
                Intent intent = new Intent(getApplicationContext(), ServiceOnoffDetailsController.class);
                String modeString = mode == 1 ? "on" : "off";
                intent.putExtra("mode", modeString);
                startActivity(intent);
            }
        });
    }

    /**
     * Ends the flow by opening the vehicle screen for the current plate. It is reached from
     * rejections, from an OK on the cancel confirmation, and after the phone call steps.
     */
    public final void proceedWithRegistration() {
        showVehicle(vehicle.getPlate());
    }

    public final void handleCheckError(Intent data) {
        ErrorIntents.showError(data, this);
    }

    /**
     * The data must carry the VehicleRegistrationInfo that executeRequest's onSuccess stored under
     * "com.pelrero.cis.tps.regInfo". Only mode 1 with a non-zero model year stops at the obstacles
     * screen, which gets the registration number as its HTML message. Every other case goes
     * straight to the accept popup.
     */
    public final void handleCheckResult(Intent data) {
        Bundle b = data.getExtras();
        VehicleRegistrationInfo regInfo = b.getParcelable("com.pelrero.cis.tps.regInfo");
        if (mode == 1 && regInfo.getModelYear() != 0) {
            Intent intent = new Intent(getApplicationContext(), ServiceOnObstaclesController.class);
            intent.putExtra("com.pelrero.cis.tps.regno", vehicle.getPlate());
            intent.putExtra("mode", "off");
            intent.putExtra("message", regInfo.getRegistrationNumber());
            startActivityForResult(intent, 2);
        } else {
            launchAcceptPopup(data);
        }
    }

    public final void handleServiceError(Intent data) {
        ErrorIntents.showError(data, this);
    }

    /**
     * Opens the confirmation screen without waiting for a result, sending the mode string and the
     * plate.
     */
    public final void launchConfirmation(Intent data) {
        Intent intent = new Intent(getApplicationContext(), ServiceOnoffConfirmController.class);
        intent.putExtra("mode", mode == 1 ? "on" : "off");
        intent.putExtra("com.pelrero.cis.tps.regno", vehicle.getPlate());
        String message;
        // Each missing link in the chain (no intent, no extras, no regInfo, or no registration
        // number) gives an empty message, so the confirmation screen always receives a non-null
        // string.
        if (data == null || data.getExtras() == null || ((VehicleRegistrationInfo)data.getExtras().get("com.pelrero.cis.tps.regInfo")) == null || ((VehicleRegistrationInfo)data.getExtras().get("com.pelrero.cis.tps.regInfo")).getRegistrationNumber() == null)
            message = "";
        else
            message = ((VehicleRegistrationInfo)data.getExtras().get("com.pelrero.cis.tps.regInfo")).getRegistrationNumber();
        intent.putExtra("message", message);
        startActivity(intent);
    }


    /**
     * Mirrors startCheckProgress, but uses the registration or unregistration service type and
     * request code 4.
     */
    public final void startServiceProgress() {
        BusService service;
        ServiceType service_type;
        if (mode == 1) service_type = ServiceType.SERVICE_VEHICLE_REGISTRATION;
        else service_type = ServiceType.SERVICE_VEHICLE_UNREGISTRATION;
        service = ServiceManager.getInstance().createRequest(service_type);
        // The request is executed before the progress screen opens. ProgressController receives
        // only the service id and follows the request by it.
        executeRequest(service);
        Intent intent = new Intent(getApplicationContext(), ProgressController.class);
        intent.putExtra("serviceId", service.getServiceId());
        startActivityForResult(intent, 4);
    }

    public final void startCheckProgress() {
        ServiceType service_type;
        if (mode == 1)
            service_type = ServiceType.SERVICE_VEHICLE_REGISTRATION_CHECK;
        else
            service_type = ServiceType.SERVICE_VEHICLE_UNREGISTRATION_CHECK;
        BusService service = ServiceManager.getInstance().createRequest(service_type);
        executeRequest(service);
        Intent intent = new Intent(getApplicationContext(), ProgressController.class);
        intent.putExtra("serviceId", service.getServiceId());
        startActivityForResult(intent, 3);
    }

    /**
     * The popup looks the vehicle up again from the plate, and its result comes back under request
     * code 1.
     */
    public final void launchAcceptPopup(Intent data) {
        Intent intent = new Intent(getApplicationContext(), ServiceOnOffAcceptPopupController.class);
        intent.putExtra("com.pelrero.cis.tps.regno", vehicle.getPlate());
        intent.putExtra("mode", mode == 1 ? "on" : "off");
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the plate under "regno" to the bus service. Both callbacks store the outcome in
     * ServiceManager under the service id, passing false with the error and true with the
     * registration info. They then start the request registered under that id, if ServiceManager
     * still holds one.
     */
    public final void executeRequest(BusService hlr) {
        Bundle bundle = new Bundle();
        bundle.putString("regno", vehicle.getPlate());
        hlr.execute(bundle, new ResponseBundle(hlr.getServiceId()) {

            @Override
            public void onError(RequestError requestError) {
                // Puts the info-unavailable text in the error header before the error is passed on
                // to the error display.
                requestError.setHeader(getResources().getText(R.string.vInfo_InfoUnavailable).toString());
                Bundle b = new Bundle();
                b.putParcelable("com.pelrero.cis.tps.error", requestError);
                ServiceManager manager = ServiceManager.getInstance();
                manager.notifyResult(serviceId, b, false);
                BusService tmpHlr = manager.getRequest(serviceId);
                if (tmpHlr != null)
                    tmpHlr.start();
            }

            @Override
            public void onSuccess(Object o) {
                VehicleRegistrationInfo regInfo = (VehicleRegistrationInfo) o;
                Bundle b = new Bundle();
                b.putParcelable("com.pelrero.cis.tps.regInfo", regInfo);
                ServiceManager manager = ServiceManager.getInstance();
                manager.notifyResult(serviceId, b, true);
                BusService request = manager.getRequest(serviceId);
                if (request != null)
                    request.start();
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes used: 1 accept popup, 2 obstacles, 3 check progress, 4 service progress, 5
        // cancel confirmation, and 4000 and 4001 for the phone call steps. Other request and
        // result codes are ignored.
        switch (requestCode) {
            case 1: // cancel onoffDialog
                if (resultCode == RESULT_CANCELED) {
                    // Cancelling the accept popup does not end the flow. The user must first
                    // confirm the cancellation.
                    Intent intent = new Intent(TPSApplication.getAppContext(), ServiceOnOffCancelConfirm.class);
                    String modeString;
                    if (mode == 1) modeString = "on";
                    else modeString = "off";
                    intent.putExtra("mode", modeString);
                    startActivityForResult(intent, 5);
                } else if (resultCode == RESULT_OK)
                    startServiceProgress();
                break;

            case 3: // returning from check progress
                if (resultCode == RESULT_CANCELED)
                    handleCheckError(data);
                else if (resultCode == RESULT_OK)
                    handleCheckResult(data);
                break;

            case 4: // returning from service progress
                if (resultCode == RESULT_CANCELED)
                    handleServiceError(data);
                else if (resultCode == RESULT_OK)
                    launchConfirmation(data);
                break;

            case 5: // returning from cancel confirmation
                if (resultCode == RESULT_CANCELED) {
                    // Cancelling the cancel confirmation reopens the accept popup, so the user can
                    // still confirm the switch.
                    launchAcceptPopup(data);
                } else if (resultCode == RESULT_OK) {
                    proceedWithRegistration();
                }
                break;

            case 4000:
                if (resultCode == RESULT_CANCELED) {
                    proceedWithRegistration();
                } else if (resultCode == RESULT_OK) {
                    // Forwards any extras from data to the phone call confirmation. An
                    // ActivityNotFoundException is caught and this screen stays as it is.
                    try {
                        Intent intent = new Intent(TPSApplication.getAppContext(), PhoneCallConfirmationController.class);
                        if (data != null) {
                            intent.putExtras(data.getExtras());
                        }
                        startActivityForResult(intent, 4001);
                    } catch (ActivityNotFoundException e) {
                    }
                }
                break;
            case 4001:
                // Any result from the phone call confirmation ends at the vehicle screen.
                proceedWithRegistration();
                break;

            case 2: // returning from obstacles popup
                // Rejecting the obstacles ends at the vehicle screen, and accepting them continues
                // to the accept popup.
                if (resultCode == RESULT_CANCELED)
                    proceedWithRegistration();
                else if (resultCode == RESULT_OK)
                    launchAcceptPopup(data);
                break;
        }
        return;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_onoff_start);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Both the plate and the mode come from the extras and must be set before setupViews
            // dereferences the vehicle.
            vehicle = VehicleRegistry.getInstance().findVehicle(b.getString("com.pelrero.cis.tps.regno"));
        }
        mode = b.getString("mode").equalsIgnoreCase("on") ? 1 : 0;
        setupViews();
    }
}
