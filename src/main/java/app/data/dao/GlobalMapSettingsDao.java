package app.data.dao;

import h5.GlobalMapSettings;

/**
 * findById reads once. observeById re-reads whenever the table changes.
 */
public abstract class GlobalMapSettingsDao {
    public abstract sd.i_2<GlobalMapSettings> findById(Long id);

    public abstract sd.e_2<GlobalMapSettings> observeById(Long id);

    public abstract sd.a_2 insert(GlobalMapSettings settings);
}
