package unnamed;

/**
 * The activity base under the name the vehicle-information screens use.
 */
public class BaseInfoController extends BaseActivity {
}
