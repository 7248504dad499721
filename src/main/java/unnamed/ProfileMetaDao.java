/*
 * Abstract contract for storing profile metadata rows. It inserts and updates single rows or
 * lists, and deletes rows by event, by event while keeping the given ids, or all of them. It also
 * looks rows up by id, or by event excluding one id.
 */
package unnamed;

import com.zoho.backstage.model.onAir.ProfileMetas;

import java.util.List;

/** DAO of the ProfileMeta table; ProfileMetaDaoImpl runs it on the app's database. */
public abstract class ProfileMetaDao {
    public abstract long insert(Object profileMetas);

    public abstract List<Long> insertAll(List<? extends ProfileMetas> list);

    public abstract void update(Object profileMetas);

    public abstract void updateAll(List<? extends ProfileMetas> list);

    public abstract void deleteByEvent(String event);

    public abstract void deleteByEventExcept(String event, List<String> ids);

    public abstract void deleteAll();

    public abstract Boolean isUpdated(String id);

    public abstract ProfileMetas getById(String id);

    public abstract List<ProfileMetas> getOthers(String id, String event);

    public abstract boolean exists(String id);
}
