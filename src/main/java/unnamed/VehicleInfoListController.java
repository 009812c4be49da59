package unnamed;

/**
 * The list-screen base under the name its screens use.
 */
public class VehicleInfoListController extends InfoListController {
}
