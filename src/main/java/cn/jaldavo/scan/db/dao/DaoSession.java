/*
 * Builds one database session over fourteen entity tables and hands out the DAO that reads and
 * writes each of them. The constructor takes a shared map of per-DAO configurations and copies
 * each one. It gives each copy its own identity scope of the requested type, builds the DAO on
 * that copy, and registers the DAO under its entity class so the session's generic entity methods
 * can find it. All DAOs share the one Database passed to the superclass, and each holds a
 * reference back to this session. clear() empties every identity scope at once, and the getters
 * return the DAOs built here.
 */
package cn.jaldavo.scan.db.dao;

import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.scan.db.table.CNBatch;
import cn.jaldavo.scan.db.table.CarLoad;
import cn.jaldavo.scan.db.table.CarUnlock;
import cn.jaldavo.scan.db.table.CustomsReceive;
import cn.jaldavo.scan.db.table.EbayBagSend;
import cn.jaldavo.scan.db.table.EbayExpressIssue;
import cn.jaldavo.scan.db.table.EbayExpressReceive;
import cn.jaldavo.scan.db.table.ExpressIssue;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.scan.db.table.JXDBag;
import cn.jaldavo.scan.db.table.SeaportReceive;
import cn.jaldavo.scan.db.table.StoreSignIn;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configurations; each one owns the identity-scope cache that
     * its DAO uses and that clear() empties.
     */
    private final DaoConfig bagPackDaoConfig;
    private final DaoConfig bitchDispatchDaoConfig;
    private final DaoConfig cNBatchDaoConfig;
    private final DaoConfig carLoadDaoConfig;
    private final DaoConfig carUnlockDaoConfig;
    private final DaoConfig customsReceiveDaoConfig;
    private final DaoConfig ebayBagSendDaoConfig;
    private final DaoConfig ebayExpressIssueDaoConfig;
    private final DaoConfig ebayExpressReceiveDaoConfig;
    private final DaoConfig expressIssueDaoConfig;
    private final DaoConfig expressReceiveDaoConfig;
    private final DaoConfig jXDBagDaoConfig;
    private final DaoConfig seaportReceiveDaoConfig;
    private final DaoConfig storeSignInDaoConfig;

    /**
     * One DAO per entity table, each built on the matching config above and fixed for the
     * session's lifetime.
     */
    private final BagPackDao bagPackDao;
    private final BitchDispatchDao bitchDispatchDao;
    private final CNBatchDao cNBatchDao;
    private final CarLoadDao carLoadDao;
    private final CarUnlockDao carUnlockDao;
    private final CustomsReceiveDao customsReceiveDao;
    private final EbayBagSendDao ebayBagSendDao;
    private final EbayExpressIssueDao ebayExpressIssueDao;
    private final EbayExpressReceiveDao ebayExpressReceiveDao;
    private final ExpressIssueDao expressIssueDao;
    private final ExpressReceiveDao expressReceiveDao;
    private final JXDBagDao jXDBagDao;
    private final SeaportReceiveDao seaportReceiveDao;
    private final StoreSignInDao storeSignInDao;

    /**
     * The map must hold an entry for each of the fourteen DAO classes. For a standard map, a
     * missing key makes get return null, the following clone() throws NullPointerException, and
     * the session is never built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up below private to this session, so two sessions
        // made from the same map do not share cached entities.
        bagPackDaoConfig = daoConfigMap.get(BagPackDao.class).clone();
        // The scope type decides whether loaded entities are cached by key. With a session scope,
        // loading the same key twice in this session gives back the same object until clear()
        // runs.
        bagPackDaoConfig.initIdentityScope(type);

        bitchDispatchDaoConfig = daoConfigMap.get(BitchDispatchDao.class).clone();
        bitchDispatchDaoConfig.initIdentityScope(type);

        cNBatchDaoConfig = daoConfigMap.get(CNBatchDao.class).clone();
        cNBatchDaoConfig.initIdentityScope(type);

        carLoadDaoConfig = daoConfigMap.get(CarLoadDao.class).clone();
        carLoadDaoConfig.initIdentityScope(type);

        carUnlockDaoConfig = daoConfigMap.get(CarUnlockDao.class).clone();
        carUnlockDaoConfig.initIdentityScope(type);

        customsReceiveDaoConfig = daoConfigMap.get(CustomsReceiveDao.class).clone();
        customsReceiveDaoConfig.initIdentityScope(type);

        ebayBagSendDaoConfig = daoConfigMap.get(EbayBagSendDao.class).clone();
        ebayBagSendDaoConfig.initIdentityScope(type);

        ebayExpressIssueDaoConfig = daoConfigMap.get(EbayExpressIssueDao.class).clone();
        ebayExpressIssueDaoConfig.initIdentityScope(type);

        ebayExpressReceiveDaoConfig = daoConfigMap.get(EbayExpressReceiveDao.class).clone();
        ebayExpressReceiveDaoConfig.initIdentityScope(type);

        expressIssueDaoConfig = daoConfigMap.get(ExpressIssueDao.class).clone();
        expressIssueDaoConfig.initIdentityScope(type);

        expressReceiveDaoConfig = daoConfigMap.get(ExpressReceiveDao.class).clone();
        expressReceiveDaoConfig.initIdentityScope(type);

        jXDBagDaoConfig = daoConfigMap.get(JXDBagDao.class).clone();
        jXDBagDaoConfig.initIdentityScope(type);

        seaportReceiveDaoConfig = daoConfigMap.get(SeaportReceiveDao.class).clone();
        seaportReceiveDaoConfig.initIdentityScope(type);

        storeSignInDaoConfig = daoConfigMap.get(StoreSignInDao.class).clone();
        storeSignInDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its identity scope, since the DAO keeps that
        // config. Passing this gives each DAO a link back to the session that owns it.
        bagPackDao = new BagPackDao(bagPackDaoConfig, this);
        bitchDispatchDao = new BitchDispatchDao(bitchDispatchDaoConfig, this);
        cNBatchDao = new CNBatchDao(cNBatchDaoConfig, this);
        carLoadDao = new CarLoadDao(carLoadDaoConfig, this);
        carUnlockDao = new CarUnlockDao(carUnlockDaoConfig, this);
        customsReceiveDao = new CustomsReceiveDao(customsReceiveDaoConfig, this);
        ebayBagSendDao = new EbayBagSendDao(ebayBagSendDaoConfig, this);
        ebayExpressIssueDao = new EbayExpressIssueDao(ebayExpressIssueDaoConfig, this);
        ebayExpressReceiveDao = new EbayExpressReceiveDao(ebayExpressReceiveDaoConfig, this);
        expressIssueDao = new ExpressIssueDao(expressIssueDaoConfig, this);
        expressReceiveDao = new ExpressReceiveDao(expressReceiveDaoConfig, this);
        jXDBagDao = new JXDBagDao(jXDBagDaoConfig, this);
        seaportReceiveDao = new SeaportReceiveDao(seaportReceiveDaoConfig, this);
        storeSignInDao = new StoreSignInDao(storeSignInDaoConfig, this);

        // Registration keys each DAO by its entity class, so session calls such as insert(entity)
        // or load(BagPack.class, key) pick the right DAO. An entity class not registered here has
        // no DAO in this session to dispatch to.
        registerDao(BagPack.class, bagPackDao);
        registerDao(BitchDispatch.class, bitchDispatchDao);
        registerDao(CNBatch.class, cNBatchDao);
        registerDao(CarLoad.class, carLoadDao);
        registerDao(CarUnlock.class, carUnlockDao);
        registerDao(CustomsReceive.class, customsReceiveDao);
        registerDao(EbayBagSend.class, ebayBagSendDao);
        registerDao(EbayExpressIssue.class, ebayExpressIssueDao);
        registerDao(EbayExpressReceive.class, ebayExpressReceiveDao);
        registerDao(ExpressIssue.class, expressIssueDao);
        registerDao(ExpressReceive.class, expressReceiveDao);
        registerDao(JXDBag.class, jXDBagDao);
        registerDao(SeaportReceive.class, seaportReceiveDao);
        registerDao(StoreSignIn.class, storeSignInDao);
    }
    
    /**
     * Drops every cached entity from all fourteen identity scopes, so later loads read rows from
     * the database instead of returning objects kept from earlier queries. The DAOs and their
     * configs stay usable afterwards.
     */
    public void clear() {
        bagPackDaoConfig.clearIdentityScope();
        bitchDispatchDaoConfig.clearIdentityScope();
        cNBatchDaoConfig.clearIdentityScope();
        carLoadDaoConfig.clearIdentityScope();
        carUnlockDaoConfig.clearIdentityScope();
        customsReceiveDaoConfig.clearIdentityScope();
        ebayBagSendDaoConfig.clearIdentityScope();
        ebayExpressIssueDaoConfig.clearIdentityScope();
        ebayExpressReceiveDaoConfig.clearIdentityScope();
        expressIssueDaoConfig.clearIdentityScope();
        expressReceiveDaoConfig.clearIdentityScope();
        jXDBagDaoConfig.clearIdentityScope();
        seaportReceiveDaoConfig.clearIdentityScope();
        storeSignInDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call rather than creating a new one.
     */
    public BagPackDao getBagPackDao() {
        return bagPackDao;
    }

    public BitchDispatchDao getBitchDispatchDao() {
        return bitchDispatchDao;
    }

    public CNBatchDao getCNBatchDao() {
        return cNBatchDao;
    }

    public CarLoadDao getCarLoadDao() {
        return carLoadDao;
    }

    public CarUnlockDao getCarUnlockDao() {
        return carUnlockDao;
    }

    public CustomsReceiveDao getCustomsReceiveDao() {
        return customsReceiveDao;
    }

    public EbayBagSendDao getEbayBagSendDao() {
        return ebayBagSendDao;
    }

    public EbayExpressIssueDao getEbayExpressIssueDao() {
        return ebayExpressIssueDao;
    }

    public EbayExpressReceiveDao getEbayExpressReceiveDao() {
        return ebayExpressReceiveDao;
    }

    public ExpressIssueDao getExpressIssueDao() {
        return expressIssueDao;
    }

    public ExpressReceiveDao getExpressReceiveDao() {
        return expressReceiveDao;
    }

    public JXDBagDao getJXDBagDao() {
        return jXDBagDao;
    }

    public SeaportReceiveDao getSeaportReceiveDao() {
        return seaportReceiveDao;
    }

    /**
     * Like the other getters, this one only returns the final field set in the constructor, so the
     * result is never null once the session exists.
     */
    public StoreSignInDao getStoreSignInDao() {
        return storeSignInDao;
    }

}
