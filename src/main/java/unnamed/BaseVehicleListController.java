package unnamed;

/**
 * BaseActivity under the name the vehicle list screens use; they bind their views in setupViews,
 * after setContentView.
 */
public class BaseVehicleListController extends BaseActivity {
}
