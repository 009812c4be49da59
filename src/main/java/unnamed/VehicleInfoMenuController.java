package unnamed;

/**
 * The list-screen base under the name its screens use.
 */
public class VehicleInfoMenuController extends InfoListController {
}
