/*
 * Generated greenDAO session that owns the single RemoteDao. The constructor clones the shared
 * RemoteDao config so this session gets its own identity scope. It then registers the DAO for
 * Remote so session-level calls can find it by entity class.
 */
package com.melnotec.gtrergh.gen;

import com.melnotec.gtrergh.entity.Remote;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig remoteDaoConfig;

    private final RemoteDao remoteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        remoteDaoConfig = daoConfigMap.get(RemoteDao.class).clone();
        remoteDaoConfig.initIdentityScope(type);

        remoteDao = new RemoteDao(remoteDaoConfig, this);

        registerDao(Remote.class, remoteDao);
    }
    
    public void clear() {
        // Empties this session's cached entities, so later reads load rows from the database
        // again.
        remoteDaoConfig.clearIdentityScope();
    }

    public RemoteDao getRemoteDao() {
        return remoteDao;
    }

}
