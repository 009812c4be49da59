package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 *  Singleton class to provide consistent handling of
 *  Vehicle objects.
 *
 */
public final class VehicleRegistry 
{
	public Vector<VehicleRecord> vehicles = new Vector<VehicleRecord>();
	public static VehicleRegistry instance;

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public synchronized static VehicleRegistry getInstance()
	{
		if (VehicleRegistry.instance == null)
		{
			VehicleRegistry.instance = new VehicleRegistry();
		}

		return VehicleRegistry.instance;
	}
	
	public int vehicleCount()
	{
		return vehicles.size();
	}

	public boolean addVehicle(VehicleRecord vehicle)
	{
		if (vehicle == null)
			return false;

		// A record with the same plate is replaced. The old one goes through removeVehicle before
		// the new one is added.
		if (this.hasVehicle(vehicle.getPlate()))
		{
			this.removeVehicle(vehicle.getPlate());
		}

		// Only active records are stored and written to the database; otherwise the method returns false.
		if (vehicle.isActive()) {
			vehicle.persist();
			return this.vehicles.add(vehicle);
		}

        return false;
	}

	/**
	 * Checks whether a vehicle with the given plate is stored.
	 */
	public final boolean hasVehicle(String plate)
	{
        for (final VehicleRecord veh : vehicles)
        {
            // Exact, case-sensitive plate match. Stored records need a non-null plate.
            if (veh.getPlate().equals(plate))
            {
                return true;
            }
        }
		return false;
	}

	/**
	 * Finds a stored vehicle by its plate.
	 */
	public VehicleRecord findVehicle(String plate)
	{
		// Gives the first record with that plate, or null.
		Iterator<VehicleRecord> iterator = vehicles.iterator();
		VehicleRecord result = null;

        while (iterator.hasNext())
        {
            VehicleRecord veh = iterator.next();
            if (veh.getPlate().equals(plate))
            {
                result = veh;
                break;
            }
        }
		
		return result;
	}
	
	public void checkVehicles()
	{
        for (final VehicleRecord veh : vehicles)
        {
            // Writes the records changed since they were loaded or saved, e.g. marked as no longer new.
            if (veh.dirty) veh.persist();
        }
	}

    public List<VehicleRecord> getVehicles()
    {
        // This is a read-only view backed by the vector, so later changes show through it.
        return Collections.unmodifiableList(vehicles);
    }

	public final void clearVehicles()
	{
		this.vehicles.clear();
	}

	/**
	 * Remove vehicle instance from registry
	 */
	public Boolean removeVehicle(String plate)
	{
		Boolean ret = false;
        for (final VehicleRecord veh : vehicles)
        {
            if (veh.getPlate().equals(plate))
            {
                veh.setInactive();
                veh.delete();
                this.vehicles.remove(veh);
                ret = true;
                // Stopping right after the removal keeps the loop from reading the changed vector.
                break;
            }
        }
		return ret;
	}


	/**
	 * Load Vehicles from Store
	 */
	public void loadVehicles()
	{
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
		// Replaces the whole contents with the stored rows.
		this.clearVehicles();

        List rows = dbHelper.queryEntities(DbSchema.TableId.DBO_VEHICLE, null, null);
        for (int i = 0, count = rows.size(); i < count; ++i)
        {
            // Two specific plate and code pairs are never loaded. The comparison ignores case.
            if (((VehicleRecord) rows.get(i)).getPlate().equalsIgnoreCase("KFC079") && "<CONTROL_CODE_3>".equalsIgnoreCase(((VehicleRecord) rows.get(i)).getName())) {
                // skip this one
                continue;
            }
            if (((VehicleRecord) rows.get(i)).getPlate().equalsIgnoreCase("RAM468") && "<CONTROL_CODE_1>".equalsIgnoreCase(((VehicleRecord) rows.get(i)).getName())) {
                // skip this one
                continue;
            }
            this.vehicles.add((VehicleRecord) rows.get(i));
        }
	}
	
	//// Singleton/cloneable implementation
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Blocks copies, so getInstance stays the only source.
		throw new CloneNotSupportedException("Can't clone singleton!");
	}

}
