/*
 * Detail screen built on InfoListController. After the base runs its hooks, it reads a serialized
 * Vector of InfoTable.Row and shows it through a DetailAdapter.
 */
package unnamed;

import com.pelrero.cis.tps.R;

import java.util.Vector;

/**
 * A list screen showing the label/value rows handed over in the
 * "com.pelrero.cis.tps.detailsArray" extra; no rows when there is none.
 */
public class DetailsListController extends InfoListController {

	@SuppressWarnings("unchecked")
	@Override
	public void setupViews() {
		super.setupViews();
		Vector<InfoTable.Row> rows = (Vector<InfoTable.Row>) getIntent().getSerializableExtra("com.pelrero.cis.tps.detailsArray");
		// Without the extra, the list is bound to an empty Vector, never to null.
		setAdapter(new DetailAdapter(this, R.id.lstVehicles, rows != null ? rows : new Vector<InfoTable.Row>()));
	}
}
