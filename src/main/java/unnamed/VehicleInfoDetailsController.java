package unnamed;

/**
 * The details-list base under the name its screen uses.
 */
public class VehicleInfoDetailsController extends DetailsListController {
}
