/*
 * Gives one unit of work over the database its own set of the nine DAOs. The constructor builds a
 * new DaoConfig for each DAO from the master's map and gives it an identity scope of the requested
 * type. Only after that does it create each DAO over its config and this session. Each DAO is then
 * registered under its entity class, so the base session can route generic entity calls. clear
 * empties every DAO's identity cache, and each getter returns the instance built here.
 */
package com.mineto.digital.msco.core.db.greendao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;
public class DaoSession extends AbstractDaoSession {

    /**
     * These are this session's own config objects, built in the constructor, so their identity
     * scopes belong to this session.
     */
    private final DaoConfig orderDaoConfig;
    private final DaoConfig orderPositionDaoConfig;
    private final DaoConfig orderPromotionDaoConfig;
    private final DaoConfig fallbackProductDaoConfig;
    private final DaoConfig eANDaoConfig;
    private final DaoConfig siteDaoConfig;
    private final DaoConfig majorDaoConfig;
    private final DaoConfig persistedCartItemDaoConfig;
    private final DaoConfig persistedVoucherDaoConfig;

    /**
     * Each DAO is created once in the constructor and lives as long as the session; the getters
     * never build new ones.
     */
    private final OrderDao orderDao;
    private final OrderPositionDao orderPositionDao;
    private final OrderPromotionDao orderPromotionDao;
    private final FallbackProductDao fallbackProductDao;
    private final EANDao eANDao;
    private final SiteDao siteDao;
    private final MajorDao majorDao;
    private final PersistedCartItemDao persistedCartItemDao;
    private final PersistedVoucherDao persistedVoucherDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig >
            daoConfigMap) {
        super(db);

        // A new DaoConfig is built from the master's entry, and initIdentityScope then gives it a
        // scope of the requested type, so cached entities are kept per session.
        orderDaoConfig = new DaoConfig(daoConfigMap.get(OrderDao.class));
        orderDaoConfig.initIdentityScope(type);

        orderPositionDaoConfig = new DaoConfig(daoConfigMap.get(OrderPositionDao.class));
        orderPositionDaoConfig.initIdentityScope(type);

        orderPromotionDaoConfig = new DaoConfig(daoConfigMap.get(OrderPromotionDao.class));
        orderPromotionDaoConfig.initIdentityScope(type);

        fallbackProductDaoConfig = new DaoConfig(daoConfigMap.get(FallbackProductDao.class));
        fallbackProductDaoConfig.initIdentityScope(type);

        eANDaoConfig = new DaoConfig(daoConfigMap.get(EANDao.class));
        eANDaoConfig.initIdentityScope(type);

        siteDaoConfig = new DaoConfig(daoConfigMap.get(SiteDao.class));
        siteDaoConfig.initIdentityScope(type);

        majorDaoConfig = new DaoConfig(daoConfigMap.get(MajorDao.class));
        majorDaoConfig.initIdentityScope(type);

        persistedCartItemDaoConfig = new DaoConfig(daoConfigMap.get(PersistedCartItemDao.class));
        persistedCartItemDaoConfig.initIdentityScope(type);

        persistedVoucherDaoConfig = new DaoConfig(daoConfigMap.get(PersistedVoucherDao.class));
        persistedVoucherDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its scope. Each one gets this session,
        // which FallbackProductDao.attachEntity hands to the entities it loads so they can resolve
        // their relations.
        orderDao = new OrderDao(orderDaoConfig, this);
        orderPositionDao = new OrderPositionDao(orderPositionDaoConfig, this);
        orderPromotionDao = new OrderPromotionDao(orderPromotionDaoConfig, this);
        fallbackProductDao = new FallbackProductDao(fallbackProductDaoConfig, this);
        eANDao = new EANDao(eANDaoConfig, this);
        siteDao = new SiteDao(siteDaoConfig, this);
        majorDao = new MajorDao(majorDaoConfig, this);
        persistedCartItemDao = new PersistedCartItemDao(persistedCartItemDaoConfig, this);
        persistedVoucherDao = new PersistedVoucherDao(persistedVoucherDaoConfig, this);

        // Maps each entity class to its DAO; the base session picks the DAO by the entity's type
        // for its generic calls such as insert, load and delete.
        registerDao(Order.class, orderDao);
        registerDao(OrderPosition.class, orderPositionDao);
        registerDao(OrderPromotion.class, orderPromotionDao);
        registerDao(FallbackProduct.class, fallbackProductDao);
        registerDao(EAN.class, eANDao);
        registerDao(Site.class, siteDao);
        registerDao(Major.class, majorDao);
        registerDao(PersistedCartItem.class, persistedCartItemDao);
        registerDao(PersistedVoucher.class, persistedVoucherDao);
    }

    /**
     * Only empties each identity cache and writes nothing to the database; a later load of a key
     * that was cached builds a new object instead of returning the earlier one.
     */
    public void clear() {
        orderDaoConfig.clearIdentityScope();
        orderPositionDaoConfig.clearIdentityScope();
        orderPromotionDaoConfig.clearIdentityScope();
        fallbackProductDaoConfig.clearIdentityScope();
        eANDaoConfig.clearIdentityScope();
        siteDaoConfig.clearIdentityScope();
        majorDaoConfig.clearIdentityScope();
        persistedCartItemDaoConfig.clearIdentityScope();
        persistedVoucherDaoConfig.clearIdentityScope();
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public OrderPositionDao getOrderPositionDao() {
        return orderPositionDao;
    }

    public OrderPromotionDao getOrderPromotionDao() {
        return orderPromotionDao;
    }

    public FallbackProductDao getFallbackProductDao() {
        return fallbackProductDao;
    }

    public EANDao getEANDao() {
        return eANDao;
    }

    public SiteDao getSiteDao() {
        return siteDao;
    }

    public MajorDao getMajorDao() {
        return majorDao;
    }

    public PersistedCartItemDao getPersistedCartItemDao() {
        return persistedCartItemDao;
    }

    public PersistedVoucherDao getPersistedVoucherDao() {
        return persistedVoucherDao;
    }

}
