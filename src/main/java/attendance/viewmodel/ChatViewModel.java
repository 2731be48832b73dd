/*
 * Routes signals between screens as LiveData streams. A screen calls an emitter, which wraps its
 * argument, or a fixed TRUE, in a new Resource and stores it in a private MutableLiveData. Other
 * screens observe that stream through its getter. The streams share no state beyond the static
 * main handler, and no call order is required. Most emitters use setValue, so they must run on the
 * main thread, while flagJ, textE, flagAT and flagE use postValue. Several streams are fed by more
 * than one emitter, and LiveData keeps each stream's last value, so an observer that attaches
 * later still receives the most recent emission.
 */
package attendance.viewmodel;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dormedor.corporate.helpers.chat.models.MessageImageModel;

import app.pos.AddressModel;
import app.pos.DateTimeEntry;

import java.util.ArrayList;
import java.util.HashMap;

import common.Resource;

import product.ChatProduct;

import app.warehouse.data.PickUpOrderRef;
import app.warehouse.data.RendaRenLayoutRes;

/**
 * Extends ViewModel, so an instance and all of its streams live as long as the ViewModelStore that
 * owns it, across configuration changes. Each stream is created once by a field initializer, and
 * no method of this class reassigns one. An observer can therefore keep the LiveData that a getter
 * returned and never miss a later emission because the field was swapped for a new object.
 */
public class ChatViewModel extends ViewModel {

    /**
     * Static, so one handler is shared by every instance of this class and outlives any single
     * ViewModel. It is bound to the main looper, so the Runnables posted on it run on the UI
     * thread, which is the thread the setValue emitters below require.
     */
    private static Handler mainHandler = new Handler(
            Looper.getMainLooper());

    /**
     * Returns the shared handler, first building a new main-looper handler if the field is null. A
     * worker thread can post a Runnable on it that calls an emitter such as triggerRefresh,
     * instead of calling setValue off the main thread, which LiveData rejects with an
     * IllegalStateException.
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());

        }
        return mainHandler;
    }

    /**
     * Carries a bare TRUE and is fed by four methods: triggerPing here, and closeScreen,
     * completeTransaction and onBackClicked in the warehouse part, which all just call
     * triggerPing. An observer of getPingSignal therefore cannot tell which of the four fired, and
     * adding a fifth caller reaches the same observers.
     */
    private MutableLiveData<Resource<Boolean>> pingSignal = new MutableLiveData<>();

    /**
     * The declared return type is LiveData, which offers no setValue or postValue, so holders of
     * this reference observe but cannot emit. Compare getPayloadA, which hands out the mutable
     * type.
     */
    public LiveData<Resource<Boolean>> getPingSignal() {
        return pingSignal;
    }

    public void triggerPing() {
        // setValue dispatches to every active observer before it returns and must run on the main
        // thread. LiveData does not compare a new value with the previous one, so a second call
        // still reaches every active observer, even though the payload is again TRUE.
        pingSignal.setValue(new Resource<>(Boolean.TRUE));
    }

    /**
     * Keeps only a single latest value. Two triggerBack calls in a row on the main thread both
     * dispatch to observers that are already active, but an observer that becomes active
     * afterwards receives only one TRUE.
     */
    private MutableLiveData<Resource<Boolean>> backEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getBackEvent(){
        return backEvent;
    }

    public void triggerBack(){
        backEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<String>> languageEvent = new MutableLiveData<>();

    public LiveData<Resource<String>> getLanguageEvent() {
        return languageEvent;
    }

    /**
     * Sets the same stream as setLanguage, with the same setValue call, so the two methods are
     * interchangeable. Despite its name it does not use postValue, so it must be called on the
     * main thread.
     */
    public void postLanguage(String text) {
        languageEvent.setValue(new Resource<>(text));
    }

    private MutableLiveData<Resource<Boolean>> refreshFlag = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getRefreshFlag() {
        return refreshFlag;
    }

    public void triggerRefresh() {
        refreshFlag.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> replyFlag = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getReplyFlag() {
        return replyFlag;
    }

    public void postReplyFlag(boolean value) {
        // Passes the caller's value instead of a fixed TRUE, so observers can receive FALSE. The
        // primitive boolean is boxed to Boolean for the Resource, so this method can never send
        // null, unlike the Object[] and String emitters.
        replyFlag.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadA = new MutableLiveData<>();

    /**
     * Returns the MutableLiveData itself rather than a LiveData view, so any holder can call
     * setValue or postValue on it directly. Values set that way bypass postPayloadA but reach
     * exactly the same observers.
     */
    public MutableLiveData<Resource<Object[]>> getPayloadA() {
        return payloadA;
    }

    public void postPayloadA(Object[] value) {
        // The array is wrapped as passed, and observers read it by position, so sender and
        // receiver must agree on order and length. For example, reading index 2 of a two-element
        // array throws ArrayIndexOutOfBoundsException in the observer, not here.
        payloadA.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagJ = new MutableLiveData<>();

    /**
     * A mutable getter like getPayloadA, paired with the postValue emitter below. If a caller sets
     * a value directly through this reference while a triggerFlagJ post is still pending, the
     * posted TRUE lands afterwards and replaces it, because postValue waits for the main loop.
     */
    public MutableLiveData<Resource<Boolean>> getFlagJ() {
        return flagJ;
    }

    /**
     * Emits through postValue rather than setValue, unlike most streams in this class. Keep that choice if the
     * call is moved or copied.
     */
    public void triggerFlagJ() {
        // postValue queues the value for the main thread. If it is called twice before that task
        // runs, observers see only the later Resource, so one emission is dropped rather than
        // delivered twice.
        flagJ.postValue(new Resource<>(Boolean.TRUE));
    }

    /**
     * Stores a bare Integer with no Resource around it. getValue returns null until the first
     * postTotalCount, and a null passed in is stored and dispatched as is.
     */
    private MutableLiveData<Integer> totalCount = new MutableLiveData<>();

    public LiveData<Integer> getTotalCount() {
        return totalCount;
    }

    public void postTotalCount(Integer value) {
        // Named "post" but calls setValue, so it must run on the main thread. A worker thread can
        // reach it through getMainHandler.
        totalCount.setValue(value);
    }

    private MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    /**
     * Keeps only the latest count. After postUnreadCount(3) and then postUnreadCount(5), an
     * observer that attaches later receives only 5, while one already active receives both.
     */
    public void postUnreadCount(Integer value) {
        unreadCount.setValue(value);
    }

    private MutableLiveData<Resource<Integer>> countEvent = new MutableLiveData<>();

    public LiveData<Resource<Integer>> getCountEvent() {
        return countEvent;
    }

    public void postCountEvent(Integer value) {
        // Accepts an Integer that may be null and wraps it in a Resource, unlike postTotalCount
        // and postUnreadCount, which store their Integer bare. Observers here must unwrap the
        // Resource to read the number.
        countEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<String>> barcodeEvent = new MutableLiveData<>();

    public LiveData<Resource<String>> getBarcodeEvent() {
        return barcodeEvent;
    }

    public void postBarcode(String value) {
        // One of three separate String streams for scanned codes, beside postScannedCode and
        // postBillNumber. A code sent here reaches only observers of getBarcodeEvent, never those
        // of the other two.
        barcodeEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadB = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadB() {
        return payloadB;
    }

    public void postPayloadB(Object[] value) {
        payloadB.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagP = new MutableLiveData<>();

    public void triggerFlagP() {
        flagP.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<String>> textB = new MutableLiveData<>();

    public void postTextB(String value) {
        textB.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> loadedFlag = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getLoadedFlag() {
        return loadedFlag;
    }

    public void triggerLoadedFlag() {
        // Always sends TRUE; no method of this class emits FALSE on loadedFlag. An observer can
        // therefore treat any emission as the signal itself, without reading the Boolean.
        loadedFlag.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagS = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagS() {
        return flagS;
    }

    public void triggerFlagS() {
        flagS.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> checkoutCustomerEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getCheckoutCustomerEvent() {
        return checkoutCustomerEvent;
    }

    public void openCheckoutCustomer(Object[] value) {
        // Separate from openCheckout in the POS part, which writes posCheckoutEvent. The same
        // array sent to each reaches two different sets of observers.
        checkoutCustomerEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadE = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadE() {
        return payloadE;
    }

    public void postPayloadE(Object[] value) {
        payloadE.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadF = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadF() {
        return payloadF;
    }

    public void postPayloadF(Object[] value) {
        payloadF.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagW = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagW() {
        return flagW;
    }

    public void triggerFlagW() {
        flagW.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> payloadH = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadH() {
        return payloadH;
    }

    public void postPayloadH(Object[] value) {
        payloadH.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagA = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagA() {
        return flagA;
    }

    public void triggerFlagA() {
        flagA.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> payloadC = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadC() {
        return payloadC;
    }

    public void postPayloadC(Object[] value) {
        payloadC.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadL = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadL() {
        return payloadL;
    }

    public void postPayloadL(Object[] value) {
        payloadL.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagB = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagB() {
        return flagB;
    }

    public void triggerFlagB() {
        flagB.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagC = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagC() {
        return flagC;
    }

    public void triggerFlagC() {
        flagC.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<String>> textC = new MutableLiveData<>();

    public LiveData<Resource<String>> getTextC() {
        return textC;
    }

    /**
     * Shares the postValue emission path with flagJ, flagAT and flagE instead of setValue.
     */
    private MutableLiveData<Resource<String>> textE = new MutableLiveData<>();

    public LiveData<Resource<String>> getTextE() {
        return textE;
    }

    public void postTextE(String value) {
        // Can be called from a worker thread, because postValue moves dispatch to the main thread.
        // Observers run there, not on the calling thread, and strings posted in quick succession
        // collapse to the last one.
        textE.postValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagD = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagD() {
        return flagD;
    }

    private MutableLiveData<Resource<Object[]>> payloadO = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadO() {
        return payloadO;
    }

    private MutableLiveData<Resource<Boolean>> flagH = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagH() {
        return flagH;
    }

    private MutableLiveData<Resource<Boolean>> flagL = new MutableLiveData<>();

    private MutableLiveData<Resource<Boolean>> flagM = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagM() {
        return flagM;
    }

    private MutableLiveData<Resource<Object[]>> payloadW = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadW() {
        return payloadW;
    }

    public void postPayloadW(Object[] value) {
        payloadW.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagN = new MutableLiveData<>();

    private MutableLiveData<Resource<Boolean>> flagO = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagO() {
        return flagO;
    }

    private MutableLiveData<Resource<Boolean>> flagU = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagU() {
        return flagU;
    }

    private MutableLiveData<Resource<Boolean>> flagV = new MutableLiveData<>();

    private MutableLiveData<Resource<ChatProduct>> productModel =
            new MutableLiveData<>();

    private MutableLiveData<Resource<Boolean>> flagX = new MutableLiveData<>();

    private MutableLiveData<Resource<Boolean>> flagAA = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAA() {
        return flagAA;
    }

    public void triggerFlagAA() {
        flagAA.setValue(new Resource<>(Boolean.TRUE));
    }

    /**
     * A public field with no getter, emitter or Resource wrapper. Holders set the bare Integer
     * themselves, with setValue on the main thread or postValue from elsewhere, and getValue is
     * null until the first write.
     */
    public MutableLiveData<Integer> countS = new MutableLiveData<>();

    /**
     * Public and mutable like countS, but it holds a Resource. This class declares no trigger for
     * it, so every emission comes from code that writes the field directly.
     */
    public MutableLiveData<Resource<Boolean>> flagT = new MutableLiveData<>();

    private MutableLiveData<Resource<Boolean>> flagAB = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAB() {
        return flagAB;
    }

    public void triggerFlagAB() {
        flagAB.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAC = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAC() {
        return flagAC;
    }

    public void triggerFlagAC() {
        flagAC.setValue(new Resource<>(Boolean.TRUE));
    }

    /**
     * Same shape as countS: a public, bare-Integer stream that only outside code writes. Its value
     * is null until the first write.
     */
    public MutableLiveData<Integer> countV = new MutableLiveData<>();

    private MutableLiveData<Resource<Boolean>> flagAD = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAD() {
        return flagAD;
    }

    public void triggerFlagAD() {
        flagAD.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> posScannerEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPosScannerEvent() {
        return posScannerEvent;
    }

    public void openPosScanner(Object[] value) {
        // Separate from openScanner in the warehouse part, which emits only TRUE on
        // wmsScannerEvent. This method carries the caller's array on its own stream.
        posScannerEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<String>> textD = new MutableLiveData<>();

    public LiveData<Resource<String>> getTextD() {
        return textD;
    }

    public void postTextD(String value) {
        textD.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagAE = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAE() {
        return flagAE;
    }

    private MutableLiveData<Resource<Uri>> uriModel = new MutableLiveData<>();

    /**
     * The first of four separate DateTimeEntry streams, with messageModelB, messageModelC and
     * dateRangeEvent. A value reaches only the stream its emitter writes, so the getter an
     * observer picks decides which entries it sees.
     */
    private MutableLiveData<Resource<DateTimeEntry>> messageModel = new MutableLiveData<>();

    public LiveData<Resource<DateTimeEntry>> getMessageModel() {
        return messageModel;
    }

    public void postMessageModel(DateTimeEntry value) {
        messageModel.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<DateTimeEntry>> messageModelB = new MutableLiveData<>();

    public LiveData<Resource<DateTimeEntry>> getMessageModelB(){
        return messageModelB;
    }

    public void postMessageModelB(DateTimeEntry value) {
        messageModelB.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<DateTimeEntry>> messageModelC = new MutableLiveData<>();

    public LiveData<Resource<DateTimeEntry>> getMessageModelC(){
        return messageModelC;
    }

    private MutableLiveData<Resource<DateTimeEntry>> messageModelD = new MutableLiveData<>();

    public void postMessageModelD(DateTimeEntry value) {
        messageModelD.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<String>> textF = new MutableLiveData<>();

    /**
     * Returns languageEvent, so values sent through postLanguage or setLanguage reach its
     * observers.
     */
    public LiveData<Resource<String>> getLanguageLive(){
        return languageEvent;
    }

    private MutableLiveData<Resource<AddressModel>> contactModel = new MutableLiveData<>();

    public void postContact(AddressModel value) {
        contactModel.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadAC = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAC() {
        return payloadAC;
    }

    public void postPayloadAC(Object[] payload) {
        payloadAC.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAD = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAD() {
        return payloadAD;
    }

    public void postPayloadAD(Object[] payload) {
        payloadAD.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Boolean>> flagAF = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAF() {
        return flagAF;
    }

    private MutableLiveData<Resource<String>> textG = new MutableLiveData<>();

    public LiveData<Resource<String>> getTextG() {
        return textG;
    }

    public void postTextG(String value){
        // A null String passed here is still wrapped and dispatched, so observers of getTextG
        // receive a Resource around null rather than no emission. The same holds for the other
        // String emitters in this class.
        textG.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> flagAG = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAG() {
        return flagAG;
    }

    private MutableLiveData<Resource<Boolean>> flagAH = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAH() {
        return flagAH;
    }

    public void triggerFlagAH() {
        flagAH.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAI = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAI() {
        return flagAI;
    }

    public void triggerFlagAI() {
        flagAI.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> readyFlag = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getReadyFlag() {
        return readyFlag;
    }

    public void triggerReadyFlag() {
        readyFlag.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAJ = new MutableLiveData<>();

    public void triggerFlagAJ() {
        flagAJ.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagF = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagF() {
        return flagF;
    }

    public void triggerFlagF() {
        flagF.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAK = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAK() {
        return flagAK;
    }

    public void triggerFlagAK() {
        flagAK.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAL = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAL() {
        return flagAL;
    }

    public void triggerFlagAL() {
        flagAL.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> payloadAE = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAE() {
        return payloadAE;
    }

    public void postPayloadAE(Object[] payload) {
        payloadAE.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadM = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadM() {
        return payloadM;
    }

    public void postPayloadM(Object[] payload) {
        payloadM.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAF = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAF() {
        return payloadAF;
    }

    public void postPayloadAF(Object[] payload) {
        payloadAF.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> badgeCoursesEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getBadgeCoursesEvent() {
        return badgeCoursesEvent;
    }

    public void openBadgeCourses(Object[] payload) {
        // Separate from openBadge in the e-learning part, which writes elearningCourseListEvent. A
        // payload sent here never reaches that stream's observers.
        badgeCoursesEvent.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> achievementBadgeCategoryEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getAchievementBadgeCategoryEvent() {
        return achievementBadgeCategoryEvent;
    }

    public void openAchievementBadgeCategory(Object[] payload) {
        // Distinct from openBadgeCategory, which sets elearningBadgeCategoryEvent. Each of the two
        // streams has its own observers, so a sender must call the emitter whose getter the
        // receiving screen uses.
        achievementBadgeCategoryEvent.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAG = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAG() {
        return payloadAG;
    }

    public void postPayloadAG(Object[] payload) {
        payloadAG.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> userAchievementsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getUserAchievementsEvent() {
        return userAchievementsEvent;
    }

    public void openUserAchievements(Object[] payload) {
        // Separate from postPayloadUser, which writes elearningUserEvent. Observers of
        // getUserAchievementsEvent see only arrays sent through this method.
        userAchievementsEvent.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAH = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAH() {
        return payloadAH;
    }

    public void postPayloadAH(Object[] payload) {
        payloadAH.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAI = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAI() {
        return payloadAI;
    }

    private MutableLiveData<Resource<Object[]>> payloadAJ = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAJ() {
        return payloadAJ;
    }

    public void postPayloadAJ(Object[] payload) {
        payloadAJ.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAK = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAK() {
        return payloadAK;
    }

    public void postPayloadAK(Object[] payload) {
        payloadAK.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAL = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAL() {
        return payloadAL;
    }

    public void postPayloadAL(Object[] payload) {
        payloadAL.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadG = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadG() {
        return payloadG;
    }

    public void postPayloadG(Object[] payload) {
        payloadG.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadBV = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadBV() {
        return payloadBV;
    }

    public void postPayloadBV(Object[] payload) {
        payloadBV.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAM = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAM() {
        return payloadAM;
    }

    public void postPayloadAM(Object[] payload) {
        payloadAM.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Boolean>> flagAM = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAM() {
        return flagAM;
    }

    public void triggerFlagAM() {
        flagAM.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> payloadAN = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAN() {
        return payloadAN;
    }

    public void postPayloadAN(Object[] payload) {
        payloadAN.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Boolean>> flagAN = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAN() {
        return flagAN;
    }

    public void triggerFlagAN() {
        flagAN.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAO = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAO() {
        return flagAO;
    }

    public void triggerFlagAO() {
        flagAO.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAP = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAP() {
        return flagAP;
    }

    public void triggerFlagAP() {
        flagAP.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> payloadAA = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAA() {
        return payloadAA;
    }

    public void postPayloadAA(Object[] payload) {
        payloadAA.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> actionsFromHomeEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getActionsFromHomeEvent() {
        return actionsFromHomeEvent;
    }

    public void openActionsFromHome(Object[] payload) {
        // Separate from openActions in the notification-routing part, which writes actionsEvent.
        // The two entry points therefore reach different observers.
        actionsFromHomeEvent.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAO = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAO() {
        return payloadAO;
    }

    public void postPayloadAO(Object[] payload) {
        payloadAO.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadU = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadU() {
        return payloadU;
    }

    public void postPayloadU(Object[] payload) {
        payloadU.setValue(new Resource<>(payload));
    }

    /**
     * Carries a list of lists. For example, [[1, 2], [3]] holds two groups, the first with two
     * Integers. Both ArrayList levels accept null elements, so observers may meet a null group or
     * a null Integer.
     */
    private MutableLiveData<Resource<ArrayList<ArrayList<Integer>>>> integerGroups = new MutableLiveData<>();

    public LiveData<Resource<ArrayList<ArrayList<Integer>>>> getIntegerGroups() {
        return integerGroups;
    }

    public void postIntegerGroups(ArrayList<ArrayList<Integer>> payload) {
        integerGroups.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAP = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAP() {
        return payloadAP;
    }

    public void postPayloadAP(Object[] payload) {
        payloadAP.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAQ = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAQ() {
        return payloadAQ;
    }

    public void postPayloadAQ(Object[] payload) {
        payloadAQ.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAR = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAR() {
        return payloadAR;
    }

    public void postPayloadAR(Object[] payload) {
        payloadAR.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadV = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadV() {
        return payloadV;
    }

    private MutableLiveData<Resource<Object[]>> payloadAS = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadAS() {
        return payloadAS;
    }

    public void postPayloadAS(Object[] payload) {
        payloadAS.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAT = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadAT() {
        return payloadAT;
    }

    public void postPayloadAT(Object[] payload) {
        payloadAT.setValue(new Resource<>(payload));
    }

    /**
     * HashMap accepts a null key and null values and keeps no order, so observers should look
     * entries up by their String key rather than rely on iteration order.
     */
    private MutableLiveData<Resource<HashMap<String,MessageImageModel>>> messageMap = new MutableLiveData<>();
    public LiveData<Resource<HashMap<String,MessageImageModel>>> getMessageMap() {
        return messageMap;
    }

    public void postMessageMap(HashMap<String,MessageImageModel> payload) {
        messageMap.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAU = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadAU() {
        return payloadAU;
    }

    public void postPayloadAU(Object[] payload) {
        payloadAU.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAB = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadAB() {
        return payloadAB;
    }

    public void postPayloadAB(Object[] payload) {
        payloadAB.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadR = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadR() {
        return payloadR;
    }

    public void postPayloadR(Object[] payload) {
        payloadR.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadS = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadS() {
        return payloadS;
    }

    public void postPayloadS(Object[] payload) {
        payloadS.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Object[]>> payloadAV = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPayloadAV() {
        return payloadAV;
    }

    public void postPayloadAV(Object[] payload) {
        payloadAV.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Boolean>> flagAQ = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagAQ() {
        return flagAQ;
    }

    public void triggerFlagAQ() {
        flagAQ.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> leaveDetailEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getLeaveDetailEvent() {
        return leaveDetailEvent;
    }

    public void openLeaveDetail(Object[] payload) {
        leaveDetailEvent.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Integer>> countValue = new MutableLiveData<>();
    public LiveData<Resource<Integer>> getCountValue() {
        return countValue;
    }

    /**
     * The primitive int is boxed to Integer for the Resource, so this can never send null. For
     * example, postCountInt(0) still delivers a Resource holding 0 on countValue, a stream
     * separate from countEvent.
     */
    public void postCountInt(int payload) {
        countValue.setValue(new Resource<>(payload));
    }

    private MutableLiveData<Resource<Boolean>> flagAR = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAR() {
        return flagAR;
    }

    public void triggerFlagAR() {
        flagAR.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagR = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagR() {
        return flagR;
    }

    public void triggerFlagR() {
        flagR.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagK = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagK() {
        return flagK;
    }

    public void triggerFlagK() {
        flagK.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAS = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAS() {
        return flagAS;
    }

    public void triggerFlagAS() {
        flagAS.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> cartPaneEvent = new MutableLiveData<>();
    /**
     * Returns the mutable stream, so callers can emit on it without showCartPane.
     */
    public MutableLiveData<Resource<Boolean>> getCartPaneEvent() {
        return cartPaneEvent;
    }

    public void showCartPane() {
        // One of several cart streams that stay apart. refreshCart, openCart and cartUpdated each
        // have their own LiveData, so a call here reaches only observers of getCartPaneEvent,
        // whichever route they used to obtain it.
        cartPaneEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAT = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getFlagAT(){
        return flagAT;
    }

    /**
     * Emits through postValue, matching flagJ and textE rather than the setValue used by most triggers.
     */
    public void triggerFlagAT(){
        flagAT.postValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object>> objectEvent = new MutableLiveData<>();

    private MutableLiveData<Resource<String>> textH = new MutableLiveData<>();

    private MutableLiveData<Resource<Object[]>> payloadAW = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getPayloadAW(){
        return payloadAW;
    }

    public void postPayloadAW(Object[] data){
        payloadAW.setValue(new Resource<>(data));
    }

    private MutableLiveData<Resource<Object[]>> payloadAX = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getPayloadAX(){
        return payloadAX;
    }

    public void postPayloadAX(Object[] data){
        payloadAX.setValue(new Resource<>(data));
    }

    private MutableLiveData<Resource<Object[]>> payloadAY = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getPayloadAY() {
        return payloadAY;
    }

    public void postPayloadAY(Object[] data){
        payloadAY.setValue(new Resource<>(data));
    }

    private MutableLiveData<Resource<Object[]>> payloadAZ = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getPayloadAZ(){
        return payloadAZ;
    }

    public void postPayloadAZ(Object[] data){
        payloadAZ.setValue(new Resource<>(data));
    }

    /**
     * From flagAU to payloadBW the streams are final, so not even this class can reassign them.
     * The non-final streams before and after this range are also never reassigned by any method of
     * this class.
     */
    private final MutableLiveData<Resource<Boolean>> flagAU = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagAU() {
        return flagAU;
    }
    public void triggerFlagAU() {
        flagAU.setValue(new Resource<>(Boolean.TRUE));
    }

    private final MutableLiveData<Resource<Boolean>> flagAV = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagAV() {
        return flagAV;
    }

    /**
     * Only openPickUpOrder emits on this stream; the two following PickUpOrderRef streams have just
     * a getter.
     */
    private final MutableLiveData<Resource<PickUpOrderRef>> pickUpOrder = new MutableLiveData<>();
    public LiveData<Resource<PickUpOrderRef>> getPickUpOrder() {
        return pickUpOrder;
    }
    /** "View document" of a received or stored prototype order: MainView opens its item summary. */
    public void openPickUpOrder(PickUpOrderRef order) { pickUpOrder.setValue(new Resource<>(order)); }

    private final MutableLiveData<Resource<PickUpOrderRef>> pickUpOrderB = new MutableLiveData<>();
    public LiveData<Resource<PickUpOrderRef>> getPickUpOrderB() {
        return pickUpOrderB;
    }

    private final MutableLiveData<Resource<PickUpOrderRef>> pickUpOrderC = new MutableLiveData<>();
    public LiveData<Resource<PickUpOrderRef>> getPickUpOrderC() {
        return pickUpOrderC;
    }

    private final MutableLiveData<Resource<Boolean>> putAwayDoneEvent = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getPutAwayDoneEvent() {
        return putAwayDoneEvent;
    }
    public void triggerPutAwayDone() {
        // Sends TRUE on its own stream. It does not touch pickUpOrder or the layout streams
        // declared after it, so their observers are not woken by it.
        putAwayDoneEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    /**
     * Read-only from outside, like the two RendaRenLayoutRes streams after it. No emitting method
     * exists in this class.
     */
    private final MutableLiveData<Resource<RendaRenLayoutRes>> layoutRes = new MutableLiveData<>();
    public LiveData<Resource<RendaRenLayoutRes>> getLayoutRes() {
        return layoutRes;
    }

    private final MutableLiveData<Resource<RendaRenLayoutRes>> layoutResB = new MutableLiveData<>();
    public LiveData<Resource<RendaRenLayoutRes>> getLayoutResB() {
        return layoutResB;
    }

    private final MutableLiveData<Resource<RendaRenLayoutRes>> layoutResC = new MutableLiveData<>();
    public LiveData<Resource<RendaRenLayoutRes>> getLayoutResC() {
        return layoutResC;
    }

    private final MutableLiveData<Resource<Boolean>> flagAW = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagAW() {
        return flagAW;
    }
    public void triggerFlagAW() {
        flagAW.setValue(new Resource<>(Boolean.TRUE));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBA = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBA() {
        return payloadBA;
    }
    public void postPayloadBA(Object[] model) {
        // The array is wrapped as passed, with positions unchanged. Its layout is therefore a
        // contract between the sender and whatever observes getPayloadBA, and the same holds for
        // the payload emitters that follow.
        payloadBA.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBB = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBB() {
        return payloadBB;
    }
    public void postPayloadBB(Object[] model) {
        payloadBB.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBC = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBC() {
        return payloadBC;
    }
    public void postPayloadBC(Object[] model) {
        payloadBC.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadI = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadI() {
        return payloadI;
    }
    public void postPayloadI(Object[] model) {
        payloadI.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Boolean>> flagAX = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagAX() {
        return flagAX;
    }

    private final MutableLiveData<Resource<Object[]>> payloadBD = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBD() {
        return payloadBD;
    }

    public void postPayloadBD(Object[] model) {
        payloadBD.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBE = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBE() {
        return payloadBE;
    }
    public void postPayloadBE(Object[] model) {
        payloadBE.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Boolean>> flagAY = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagAY() {
        return flagAY;
    }

    private final MutableLiveData<Resource<Object[]>> payloadBF = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBF() {
        return payloadBF;
    }
    public void postPayloadBF(Object[] model) {
        payloadBF.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBG = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBG() {
        return payloadBG;
    }
    public void postPayloadBG(Object[] model) {
        payloadBG.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBH = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBH() {
        return payloadBH;
    }
    public void postPayloadBH(Object[] model) {
        payloadBH.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBI = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBI() {
        return payloadBI;
    }
    public void postPayloadBI(Object[] model) {
        payloadBI.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBJ = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBJ() {
        return payloadBJ;
    }
    public void postPayloadBJ(Object[] model) {
        payloadBJ.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Boolean>> flagI = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagI() {
        return flagI;
    }

    private final MutableLiveData<Resource<Object[]>> payloadBK = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBK() {
        return payloadBK;
    }
    public void postPayloadBK(Object[] model) {
        payloadBK.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBL = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBL() {
        return payloadBL;
    }
    public void postPayloadBL(Object[] model) {
        payloadBL.setValue(new Resource<>(model));
    }

    private final MutableLiveData<Resource<Object[]>> payloadBW = new MutableLiveData<>();

    private MutableLiveData<Resource<Object[]>> payloadBM = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBM() {
        return payloadBM;
    }
    public void postPayloadBM(Object[] model) {
        payloadBM.setValue(new Resource<>(model));
    }

    private MutableLiveData<Resource<Object[]>> payloadBN = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBN() {
        return payloadBN;
    }

    private MutableLiveData<Resource<Object[]>> payloadBO = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBO() {
        return payloadBO;
    }
    public void postPayloadBO(Object[] model) {
        payloadBO.setValue(new Resource<>(model));
    }

    private MutableLiveData<Resource<Boolean>> flagQ = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagQ() {
        return flagQ;
    }
    public void triggerFlagQ() {
        flagQ.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagAZ = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagAZ() {
        return flagAZ;
    }
    public void triggerFlagAZ() {
        flagAZ.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagBA = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getFlagBA() {
        return flagBA;
    }
    public void triggerFlagBA() {
        flagBA.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> payloadJ = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadJ() {
        return payloadJ;
    }
    public void postPayloadJ(Object[] model) {
        payloadJ.setValue(new Resource<>(model));
    }

    private MutableLiveData<Resource<Object[]>> payloadBP = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBP() {
        return payloadBP;
    }
    public void postPayloadBP(Object[] model) {
        payloadBP.setValue(new Resource<>(model));
    }

    private MutableLiveData<Resource<Object[]>> payloadBQ = new MutableLiveData<>();
    public LiveData<Resource<Object[]>> getPayloadBQ() {
        return payloadBQ;
    }
    public void postPayloadBQ(Object[] model) {
        payloadBQ.setValue(new Resource<>(model));
    }

    /**
     * Only written through triggerFlagE, which uses postValue. No getter is declared here.
     */
    private MutableLiveData<Resource<Boolean>> flagE = new MutableLiveData<>();

    public void triggerFlagE() {
        flagE.postValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> flagBB = new MutableLiveData<>();
    /**
     * This mutable getter is the only way to emit on flagBB, because the class declares no emitter
     * for it. Callers choose setValue or postValue themselves, with the usual thread rules.
     */
    public MutableLiveData<Resource<Boolean>> getFlagBB() {
        return flagBB;
    }

    private MutableLiveData<Resource<Boolean>> flagG = new MutableLiveData<>();
    public MutableLiveData<Resource<Boolean>> getFlagG() {
        // Mutable like getFlagBB, but triggerFlagG also emits TRUE with setValue. Either route
        // reaches the same observers, and the last write wins for late observers.
        return flagG;
    }
    public void triggerFlagG() {
        flagG.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> payloadBR = new MutableLiveData<>();
    public MutableLiveData<Resource<Object[]>> getPayloadBR() {
        return payloadBR;
    }
    public void postPayloadBR(Object[] model) {
        payloadBR.setValue(new Resource<>(model));
    }

    private MutableLiveData<Resource<Object[]>> manageModulesEvent = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getManageModulesEvent() {
        return manageModulesEvent;
    }

    public void openManageModules() {
        // Always sends a fresh two-element array {1, 2}, built here rather than taken from the
        // caller. The int literals are boxed, so observers find Integer 1 at index 0 and Integer 2
        // at index 1.
        manageModulesEvent.setValue(new Resource<>(new Object[]{1, 2}));
    }

    private MutableLiveData<Resource<Object[]>> modulesReorderedEvent = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getModulesReorderedEvent() {
        return modulesReorderedEvent;
    }
    /**
     * Posts the same {1, 2} content as openManageModules, but on a separate stream, so observers
     * of one never see the other's emissions.
     */
    public void onModulesReordered() {
        modulesReorderedEvent.setValue(new Resource<>(new Object[]{1, 2}));
    }

    private MutableLiveData<Resource<Object[]>> payloadT = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getPayloadT() {
        return payloadT;
    }
    public void postPayloadT(Object[] value) {
        payloadT.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> bookmarkChangedEvent = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getBookmarkChangedEvent() {
        return bookmarkChangedEvent;
    }
    public void onBookmarkChanged() {
        // Sends a zero-length array, so the emission itself is the signal. An observer that reads
        // index 0 of it would throw ArrayIndexOutOfBoundsException.
        bookmarkChangedEvent.setValue(new Resource<>(new Object[]{}));
    }

    private MutableLiveData<Resource<Object[]>> payloadBS = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getPayloadBS() {
        return payloadBS;
    }
    public void postPayloadBS(Object[] value) {
        payloadBS.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadBT = new MutableLiveData<>();

    public MutableLiveData<Resource<Object[]>> getPayloadBT() {
        return payloadBT;
    }
    public void postPayloadBT(Object[] value) {
        payloadBT.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> payloadBU = new MutableLiveData<>();
    public MutableLiveData<Resource<Object[]>> getPayloadBU(){
        return payloadBU;
    }

    public void postPayloadBU(Object[] value) {
        payloadBU.setValue(new Resource<>(value));
    }

    // ---- Corporate navigation (shell): observed by MainView.observeCorporateNavigation ----

    private MutableLiveData<Resource<Boolean>> goBackEvent = new MutableLiveData<>();

    /**
     * LiveData keeps its last value, so an observer that starts after goBack was called still
     * receives that TRUE once it becomes active. Navigation observers therefore see the last
     * request again whenever they re-attach.
     */
    public LiveData<Resource<Boolean>> getGoBackEvent() {
        return goBackEvent;
    }

    public void goBack() {
        // Feeds only goBackEvent. triggerBack, navigateBack and onBackClicked write backEvent,
        // posBackEvent and pingSignal respectively, so an observer here sees calls to goBack
        // alone.
        goBackEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> goHomeEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getGoHomeEvent() {
        return goHomeEvent;
    }

    public void goHome() {
        // One of four separate home streams, with navigateHome, onHomePressed and triggerHome.
        // Calling goHome does not reach observers of getPosHomeEvent, getPosHomePressedEvent or
        // getPosTriggerHomeEvent.
        goHomeEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> notificationsEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getNotificationsEvent() {
        return notificationsEvent;
    }

    public void openNotifications() {
        notificationsEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> aboutEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getAboutEvent() {
        return aboutEvent;
    }

    public void openAbout() {
        aboutEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    /**
     * Language chosen in the settings ("en" or "el"), on the language stream.
     */
    public void setLanguage(String text) {
        languageEvent.setValue(new Resource<>(text));
    }

    private MutableLiveData<Resource<Object[]>> eventDetailsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getEventDetailsEvent() {
        return eventDetailsEvent;
    }

    public void openEventDetails(Object[] value) {
        // Separate from openEventFilter and openEvents, which write eventFilterEvent and
        // eventsEvent. The array reaches only observers of getEventDetailsEvent.
        eventDetailsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> eventFilterEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getEventFilterEvent() {
        return eventFilterEvent;
    }

    public void openEventFilter(Object[] value) {
        eventFilterEvent.setValue(new Resource<>(value));
    }

    // ---- Notification routing (shell posts them; each area observes its own in MainView) ----

    private MutableLiveData<Resource<Object[]>> actionsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getActionsEvent() {
        return actionsEvent;
    }

    public void openActions(Object[] value) {
        // Each routing method from here on sets its own stream with setValue. A notification
        // handler must therefore call it on the main thread, for example inside
        // getMainHandler().post.
        actionsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> courseEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getCourseEvent() {
        return courseEvent;
    }

    public void openCourse(Object[] value) {
        courseEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> chatsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getChatsEvent() {
        return chatsEvent;
    }

    public void openChats(Object[] value) {
        chatsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> eventsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getEventsEvent() {
        return eventsEvent;
    }

    public void openEvents(Object[] value) {
        eventsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> trainingAssignmentEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getTrainingAssignmentEvent() {
        return trainingAssignmentEvent;
    }

    public void openTrainingAssignment(Object[] value) {
        trainingAssignmentEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> assignedTraineesEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getAssignedTraineesEvent() {
        return assignedTraineesEvent;
    }

    public void openAssignedTrainees(Object[] value) {
        assignedTraineesEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Boolean>> warehouseTransferPrepareEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getWarehouseTransferPrepareEvent() {
        return warehouseTransferPrepareEvent;
    }

    /**
     * Prepare and open use two streams. Because setValue dispatches before returning, calling
     * prepareWarehouseTransfer and then openWarehouseTransfer on the main thread reaches active
     * observers in that order.
     */
    public void prepareWarehouseTransfer() {
        warehouseTransferPrepareEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> warehouseTransferEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getWarehouseTransferEvent() {
        return warehouseTransferEvent;
    }

    public void openWarehouseTransfer() {
        warehouseTransferEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> genericNotificationEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getGenericNotificationEvent() {
        return genericNotificationEvent;
    }

    public void openGenericNotification() {
        genericNotificationEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> surveysEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getSurveysEvent() {
        return surveysEvent;
    }

    public void openSurveys() {
        surveysEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> shiftsEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getShiftsEvent() {
        return shiftsEvent;
    }

    public void openShifts() {
        shiftsEvent.setValue(new Resource<>(Boolean.TRUE));
    }
    // ---- end of corporate navigation and notification routing ----

    // ---- E-learning: observed by MainView.observeElearningNavigation ----
    private MutableLiveData<Resource<Boolean>> elearningCategoriesEvent = new MutableLiveData<>();
    /**
     * Eight e-learning streams are declared together here. The emitters below use setValue on all
     * of them. The course-list and slide streams are each fed by three emitters that differ only
     * in name.
     */
    private MutableLiveData<Resource<Object[]>> elearningCourseListEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> elearningMyCoursesEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> elearningSlidesEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> elearningBadgeCategoryEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> elearningDashboardDetailEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> elearningExitListEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> elearningUserEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getElearningCategoriesEvent() { return elearningCategoriesEvent; }

    /**
     * Sends TRUE with no category data. Observers get nothing but the signal from this stream.
     */
    public void openCategories() { elearningCategoriesEvent.setValue(new Resource<>(Boolean.TRUE)); }

    /** {type, title, id[, requirement, score]}: a course grid (category, new courses, badge). */
    public LiveData<Resource<Object[]>> getElearningCourseListEvent() { return elearningCourseListEvent; }

    /**
     * openCategoryScreen, openList and openBadge all set this one stream the same way. Observers
     * therefore tell a category, a list and a badge apart only by the array's contents, not by
     * which method was called.
     */
    public void openCategoryScreen(Object[] value) { elearningCourseListEvent.setValue(new Resource<>(value)); }

    public void openList(Object[] value) { elearningCourseListEvent.setValue(new Resource<>(value)); }

    public void openBadge(Object[] value) { elearningCourseListEvent.setValue(new Resource<>(value)); }

    public LiveData<Resource<Boolean>> getElearningMyCoursesEvent() { return elearningMyCoursesEvent; }

    public void openMyCourses(Object[] value) { elearningMyCoursesEvent.setValue(new Resource<>(Boolean.TRUE)); }

    /** {slide index, slides, lesson title}: the slide player. */
    public LiveData<Resource<Object[]>> getElearningSlidesEvent() { return elearningSlidesEvent; }

    /**
     * openSlides, openSlide and openSlideAt are identical setValue calls on elearningSlidesEvent.
     * Moving a caller from one to another changes nothing for the slide observers.
     */
    public void openSlides(Object[] value) { elearningSlidesEvent.setValue(new Resource<>(value)); }

    public void openSlide(Object[] value) { elearningSlidesEvent.setValue(new Resource<>(value)); }

    public void openSlideAt(Object[] value) { elearningSlidesEvent.setValue(new Resource<>(value)); }

    /** {category name, category id}. */
    public LiveData<Resource<Object[]>> getElearningBadgeCategoryEvent() { return elearningBadgeCategoryEvent; }

    public void openBadgeCategory(Object[] value) { elearningBadgeCategoryEvent.setValue(new Resource<>(value)); }

    /** {title, users (Span list)}: the users behind a dashboard metric. */
    public LiveData<Resource<Object[]>> getElearningDashboardDetailEvent() { return elearningDashboardDetailEvent; }

    public void showDashboardDetail(Object[] value) { elearningDashboardDetailEvent.setValue(new Resource<>(value)); }

    public LiveData<Resource<Boolean>> getElearningExitListEvent() { return elearningExitListEvent; }

    /**
     * Exits through its own stream, not pingSignal or goBackEvent. Back handlers that observe
     * those streams are not triggered by it.
     */
    public void exitCourseList() { elearningExitListEvent.setValue(new Resource<>(Boolean.TRUE)); }

    /** {own profile?, UserModel}: a user's achievements. */
    public LiveData<Resource<Object[]>> getElearningUserEvent() { return elearningUserEvent; }

    public void postPayloadUser(Object[] value) { elearningUserEvent.setValue(new Resource<>(value)); }
    // ---- end of e-learning navigation ----

    // ---- HRM: observed by MainView.observeHrmNavigation ----
    private MutableLiveData<Resource<Object[]>> locationStatusRequest = new MutableLiveData<>();

    /**
     * The last request stays held. An observer that re-attaches receives it again and sees the
     * same callback at index 0 a second time.
     */
    public LiveData<Resource<Object[]>> getLocationStatusRequest() {
        return locationStatusRequest;
    }

    /** [HrmUtils.StatusCallback, Boolean]: MainView answers with the location permission and services state. */
    public void requestLocationStatus(Object[] value) {
        locationStatusRequest.setValue(new Resource<>(value));
    }

    /**
     * Declared with the fully qualified ExpenseGroup type, so no import is needed. It carries one
     * group object rather than an Object[] payload.
     */
    private MutableLiveData<Resource<com.dormedor.corporate.helpers.hrm.models.ResponseModels.ExpenseGroup>> expenseGroupEvent = new MutableLiveData<>();

    public LiveData<Resource<com.dormedor.corporate.helpers.hrm.models.ResponseModels.ExpenseGroup>> getExpenseGroupEvent() {
        return expenseGroupEvent;
    }

    public void selectExpenseGroup(com.dormedor.corporate.helpers.hrm.models.ResponseModels.ExpenseGroup group) {
        expenseGroupEvent.setValue(new Resource<>(group));
    }
    // ---- end of HRM ----

    // ---- mPOS: point-of-sale events, observed by MainView.observePosNavigation ----
    // attendance.viewmodel.ChatViewModel

    private MutableLiveData<Resource<Boolean>> posAckEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosAckEvent() {
        return posAckEvent;
    }

    public void triggerAck() {
        posAckEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posBackEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosBackEvent() {
        return posBackEvent;
    }

    public void navigateBack() {
        // Separate from triggerBack, goBack and onBackClicked; only observers of getPosBackEvent
        // receive this.
        posBackEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posHomeEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosHomeEvent() {
        return posHomeEvent;
    }

    public void navigateHome() {
        posHomeEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posHomePressedEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosHomePressedEvent() {
        return posHomePressedEvent;
    }

    public void onHomePressed() {
        posHomePressedEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> layoutModeEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getLayoutModeEvent() {
        return layoutModeEvent;
    }

    public void onLayoutModeChanged() {
        // Carries only TRUE, not the new layout mode. The same holds for onRestaurantModeChanged
        // below.
        layoutModeEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> restaurantModeEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getRestaurantModeEvent() {
        return restaurantModeEvent;
    }

    public void onRestaurantModeChanged() {
        restaurantModeEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> subScreenEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getSubScreenEvent() {
        return subScreenEvent;
    }

    public void onSubScreenOpened() {
        subScreenEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> takeOrderEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getTakeOrderEvent() {
        return takeOrderEvent;
    }

    public void openTakeOrder() {
        takeOrderEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> viewOrderEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getViewOrderEvent() {
        return viewOrderEvent;
    }

    public void openViewOrder() {
        viewOrderEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> prepareScreenEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPrepareScreenEvent() {
        return prepareScreenEvent;
    }

    public void prepareScreen() {
        // Not the same stream as prepareWarehouseTransfer; this TRUE goes only to observers of
        // getPrepareScreenEvent.
        prepareScreenEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> refreshCartEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getRefreshCartEvent() {
        return refreshCartEvent;
    }

    public void refreshCart() {
        refreshCartEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> newOrderEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getNewOrderEvent() {
        return newOrderEvent;
    }

    public void startNewOrder() {
        newOrderEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> startSyncEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getStartSyncEvent() {
        return startSyncEvent;
    }

    public void startSync() {
        // startSync and stopSync write two streams, so an observer watching only getStartSyncEvent
        // never learns that sync stopped. syncData and triggerSync below are two more separate
        // sync streams.
        startSyncEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> stopSyncEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getStopSyncEvent() {
        return stopSyncEvent;
    }

    public void stopSync() {
        stopSyncEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posSyncDataEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosSyncDataEvent() {
        return posSyncDataEvent;
    }

    public void syncData() {
        posSyncDataEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posTriggerHomeEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosTriggerHomeEvent() {
        return posTriggerHomeEvent;
    }

    public void triggerHome() {
        posTriggerHomeEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Boolean>> posTriggerSyncEvent = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getPosTriggerSyncEvent() {
        return posTriggerSyncEvent;
    }

    public void triggerSync() {
        posTriggerSyncEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    private MutableLiveData<Resource<Object[]>> openCartEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getOpenCartEvent() {
        return openCartEvent;
    }

    public void openCart(Object[] value) {
        // Carries the caller's array, whereas showCartPane and refreshCart send only TRUE on their
        // own streams.
        openCartEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> categoryProductsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getCategoryProductsEvent() {
        return categoryProductsEvent;
    }

    public void openCategoryProducts(Object[] value) {
        categoryProductsEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> posCheckoutEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPosCheckoutEvent() {
        return posCheckoutEvent;
    }

    public void openCheckout(Object[] value) {
        posCheckoutEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> posSearchEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getPosSearchEvent() {
        return posSearchEvent;
    }

    public void openSearch(Object[] value) {
        posSearchEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> subCategoriesEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getSubCategoriesEvent() {
        return subCategoriesEvent;
    }

    public void openSubCategories(Object[] value) {
        subCategoriesEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> savedOrderEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getSavedOrderEvent() {
        return savedOrderEvent;
    }

    public void showSavedOrder(Object[] value) {
        savedOrderEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<Object[]>> transactionDetailEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getTransactionDetailEvent() {
        return transactionDetailEvent;
    }

    public void openTransactionDetail(Object[] value) {
        transactionDetailEvent.setValue(new Resource<>(value));
    }

    private MutableLiveData<Resource<String>> reportEvent = new MutableLiveData<>();

    public LiveData<Resource<String>> getReportEvent() {
        return reportEvent;
    }

    public void openReport(String value) {
        // Shares reportEvent with postReportPeriod and initialize. Observers of getReportEvent
        // receive report names, periods and the null reset in the order those calls are made.
        reportEvent.setValue(new Resource<>(value));
    }

    /** A new period chosen on the total sales report re-opens the report for it (same stream as openReport). */
    public void postReportPeriod(String period) {
        reportEvent.setValue(new Resource<>(period));
    }

    /** The transaction history asks for a date range: MainView opens the DateRangeSheet with it. */
    private MutableLiveData<Resource<DateTimeEntry>> dateRangeEvent = new MutableLiveData<>();

    public LiveData<Resource<DateTimeEntry>> getDateRangeEvent() {
        return dateRangeEvent;
    }

    public void postMessage(DateTimeEntry value) {
        // Writes dateRangeEvent, not messageModel. Despite the name, observers of getMessageModel
        // never receive a value sent here.
        dateRangeEvent.setValue(new Resource<>(value));
    }

    /** Report screens start with no pending period change. */
    public void initialize() {
        // Replaces whatever report or period was last set. An observer that attaches after this
        // call receives the Resource around null rather than the earlier string.
        reportEvent.setValue(new Resource<>(null));
    }

    /** Scanned barcode for the POS home / cart (MainView forwards ScannerFragment results here). */
    private MutableLiveData<Resource<String>> posScannedCode = new MutableLiveData<>();

    public LiveData<Resource<String>> getScannedCodeLive() {
        return posScannedCode;
    }

    /**
     * setValue needs the main thread, so a scanner result that arrives on a background callback
     * must be handed over first, for example with getMainHandler().post.
     */
    public void postScannedCode(String code) {
        posScannedCode.setValue(new Resource<>(code));
    }

    /** Scanned barcode for the inventory bill search. */
    private MutableLiveData<Resource<String>> billNumber = new MutableLiveData<>();

    public LiveData<Resource<String>> getBillNumberLiveData() {
        return billNumber;
    }

    /**
     * Any String, including null, is wrapped and dispatched. The stream does not filter repeats,
     * so the same bill scanned twice notifies active observers twice.
     */
    public void postBillNumber(String code) {
        billNumber.setValue(new Resource<>(code));
    }

    /** Shortcut buttons changed (e.g. after a sync): the selection grid is rebuilt. */
    private MutableLiveData<Resource<Boolean>> posDataUpdates = new MutableLiveData<>();

    /**
     * The getter name drops the pos prefix. It is the only way to observe posDataUpdates.
     */
    public LiveData<Resource<Boolean>> getDataUpdates() {
        return posDataUpdates;
    }

    public void postDataUpdate() {
        posDataUpdates.setValue(new Resource<>(Boolean.TRUE));
    }

    /** Messages of the transaction history screen. */
    private MutableLiveData<Resource<String>> posTextLive = new MutableLiveData<>();

    public LiveData<Resource<String>> getTextLive() {
        return posTextLive;
    }

    public void postTextLive(String text) {
        // Named like postTextE but uses setValue. Unlike postTextE, it needs the main thread, and
        // each call is dispatched rather than collapsed with the next.
        posTextLive.setValue(new Resource<>(text));
    }

    /** A product was added to the cart from the shortcut grid. */
    public MutableLiveData<Resource<Boolean>> cartUpdated = new MutableLiveData<>();

    /** Restaurant table tab to refresh: 0 my tables, 1 all tables. */
    public MutableLiveData<Integer> refreshTab = new MutableLiveData<>();

    /** Saved order list to refresh: 0 open, 1 paid. */
    public MutableLiveData<Integer> countW = new MutableLiveData<>();

    /** Shortcut grid status: 0 reloads its items. */
    public MutableLiveData<Integer> shortcutStatus = new MutableLiveData<>();

    // ---- WMS: observed by MainView.observeWmsNavigation ----
    // Screens post {payload...}; MainView opens the next screen, or resyncs the warehouse data.
    private MutableLiveData<Resource<Object[]>> wmsTwlTransferEvent = new MutableLiveData<>();
    /**
     * Each WMS stream here has one getter and one emitter below, except wmsSyncEvent, which six
     * methods reach, and wmsTransferDoneEvent, which is declared further down. All of them emit
     * through setValue.
     */
    private MutableLiveData<Resource<Object[]>> wmsTblTransferEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsWbTransferEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsTransferItemEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsSelectLocationEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsSubmitSelectionEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsItemsScreenEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsOrderDetailEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsOrderItemsEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> wmsPageEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> wmsScannerEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> wmsSyncEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> wmsActionEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> wmsPackedEvent = new MutableLiveData<>();

    /** {title, OrderBundle}: a transfer within a location (tabs). */
    public LiveData<Resource<Object[]>> getWmsTwlTransferEvent() { return wmsTwlTransferEvent; }
    /**
     * The array is stored as given. Observers read the title at index 0 and the bundle at index 1,
     * so callers must keep that order, as with the other {title, OrderBundle} emitters here.
     */
    public void openTwlTransfer(Object[] value) { wmsTwlTransferEvent.setValue(new Resource<>(value)); }
    /** {title, OrderBundle}: a transfer between locations (pick, pack, load). */
    public LiveData<Resource<Object[]>> getWmsTblTransferEvent() { return wmsTblTransferEvent; }
    public void openTblTransfer(Object[] value) { wmsTblTransferEvent.setValue(new Resource<>(value)); }
    /** {title, OrderBundle}: a waybill transfer. */
    public LiveData<Resource<Object[]>> getWmsWbTransferEvent() { return wmsWbTransferEvent; }
    public void openWbTransfer(Object[] value) { wmsWbTransferEvent.setValue(new Resource<>(value)); }
    /** {title, OrderBundle}: the transfer's info (lines with received / pending counts). */
    public LiveData<Resource<Object[]>> getWmsTransferItemEvent() { return wmsTransferItemEvent; }
    public void openTransferItem(Object[] value) { wmsTransferItemEvent.setValue(new Resource<>(value)); }
    /** {mode, location type, location}: a source location was chosen, pick products next. */
    public LiveData<Resource<Object[]>> getWmsSelectLocationEvent() { return wmsSelectLocationEvent; }
    public void selectLocation(Object[] value) { wmsSelectLocationEvent.setValue(new Resource<>(value)); }
    /** {transferNo, mode, from, to, products}: products chosen, go on to quantities / destination. */
    public LiveData<Resource<Object[]>> getWmsSubmitSelectionEvent() { return wmsSubmitSelectionEvent; }
    public void submitSelection(Object[] value) { wmsSubmitSelectionEvent.setValue(new Resource<>(value)); }
    /** {title, mode, OrderBundle, package}: the items of one sales-order package. */
    public LiveData<Resource<Object[]>> getWmsItemsScreenEvent() { return wmsItemsScreenEvent; }
    public void openItemsScreen(Object[] value) { wmsItemsScreenEvent.setValue(new Resource<>(value)); }
    /** {title, OrderBundle}: a document's info (destruction, sales order or return). */
    public LiveData<Resource<Object[]>> getWmsOrderDetailEvent() { return wmsOrderDetailEvent; }
    public void showOrderDetail(Object[] value) { wmsOrderDetailEvent.setValue(new Resource<>(value)); }
    /** {title, OrderBundle}: a destruction order's item tabs. */
    public LiveData<Resource<Object[]>> getWmsOrderItemsEvent() { return wmsOrderItemsEvent; }
    public void showOrderItems(Object[] value) { wmsOrderItemsEvent.setValue(new Resource<>(value)); }
    /** {page, ...}: a page of the waybill transfer. */
    public LiveData<Resource<Object[]>> getWmsPageEvent() { return wmsPageEvent; }
    public void openPage(Object[] value) { wmsPageEvent.setValue(new Resource<>(value)); }
    public LiveData<Resource<Boolean>> getWmsScannerEvent() { return wmsScannerEvent; }
    public void openScanner() { wmsScannerEvent.setValue(new Resource<>(Boolean.TRUE)); }

    /** Something was posted: MainView syncs the warehouse data again so the lists show it. */
    public LiveData<Resource<Boolean>> getWmsSyncEvent() { return wmsSyncEvent; }
    /**
     * Each call sets TRUE on wmsSyncEvent with setValue, so it must run on the main thread. An
     * observer that attaches later still receives the last request.
     */
    public void refreshOrders() { wmsSyncEvent.setValue(new Resource<>(Boolean.TRUE)); }
    /**
     * This method and the four aliases after it only delegate to refreshOrders. Changing
     * refreshOrders changes all five, and observers cannot tell which name was called.
     */
    public void refreshTransactions() { refreshOrders(); }
    public void refreshList() { refreshOrders(); }
    public void resetSession() { refreshOrders(); }
    public void resetState() { refreshOrders(); }
    public void onTransactionPosted() { refreshOrders(); }

    /** A document was completed (or the screen left): back to the previous screen. */
    public void closeScreen() { triggerPing(); }
    /**
     * Like closeScreen above, it only calls triggerPing, so it reaches observers of getPingSignal
     * and no warehouse-specific stream.
     */
    public void completeTransaction() { triggerPing(); }
    /** A move between locations was accepted: MainView ends the move and shows the source's stock as it is now. */
    private final MutableLiveData<Resource<Boolean>> wmsTransferDoneEvent = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> getWmsTransferDoneEvent() { return wmsTransferDoneEvent; }
    /**
     * Unlike closeScreen and completeTransaction, it uses its own stream rather than pingSignal,
     * so observers of getPingSignal are not reached.
     */
    public void completeTransfer() { wmsTransferDoneEvent.setValue(new Resource<>(Boolean.TRUE)); }
    /**
     * Routes to pingSignal, not to backEvent, posBackEvent or goBackEvent, so only pingSignal
     * observers react to it.
     */
    public void onBackClicked() { triggerPing(); }

    /** The camera icon of a warehouse parent screen: open its action (scan) sheet. */
    public LiveData<Resource<Boolean>> getActionEvent() { return wmsActionEvent; }
    public void onCameraClicked() { wmsActionEvent.setValue(new Resource<>(Boolean.TRUE)); }
    /**
     * Returns refreshFlag through getRefreshFlag rather than a stream of its own. triggerRefresh
     * is therefore what reaches observers registered here, and getRefreshFlag observers receive
     * the same values.
     */
    public LiveData<Resource<Boolean>> getDialogEvent() { return getRefreshFlag(); }

    /** Packing finished: the last item of the packing list was packed. */
    public LiveData<Resource<Boolean>> getWmsPackedEvent() { return wmsPackedEvent; }
    public void triggerWmsPacked() { wmsPackedEvent.setValue(new Resource<>(Boolean.TRUE)); }
    // ---- end of WMS ----

    // ---- Collections and surveys: observed by MainView.observeCollectionsNavigation / observeSurveyNavigation ----
    private MutableLiveData<Resource<Object[]>> collectionsInvoicesEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> collectionsPaymentAmountEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> collectionsPaymentMethodEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> collectionsReceiptRequestEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> collectionsReceiptDownloadEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> surveyPageEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Integer>> surveyCountEvent = new MutableLiveData<>();

    /** {type, customer[, statement | age bucket | statements, callback]}: an InvoiceDetailsView of that type. */
    public LiveData<Resource<Object[]>> getCollectionsInvoicesEvent() { return collectionsInvoicesEvent; }
    /**
     * postCustomerPayload, navigate and postExcludeInvoices are identical setValue calls on this
     * stream, so only the array's contents distinguish the three calls.
     */
    public void postCustomerPayload(Object[] value) { collectionsInvoicesEvent.setValue(new Resource<>(value)); }
    public void navigate(Object[] value) { collectionsInvoicesEvent.setValue(new Resource<>(value)); }
    public void postExcludeInvoices(Object[] value) { collectionsInvoicesEvent.setValue(new Resource<>(value)); }

    /** {customer, statements}: choose the amount to collect. */
    public LiveData<Resource<Object[]>> getCollectionsPaymentAmountEvent() { return collectionsPaymentAmountEvent; }
    public void navigateToPayment(Object[] value) { collectionsPaymentAmountEvent.setValue(new Resource<>(value)); }

    /** {AmountModel}: split the amount into card, cash and cheques. */
    public LiveData<Resource<Object[]>> getCollectionsPaymentMethodEvent() { return collectionsPaymentMethodEvent; }
    public void postPayment(Object[] value) { collectionsPaymentMethodEvent.setValue(new Resource<>(value)); }

    /** The receipt of a posted payment is asked for; the answer (may it be saved) comes back on getReceiptDownloadEvent. */
    public LiveData<Resource<Boolean>> getCollectionsReceiptRequestEvent() { return collectionsReceiptRequestEvent; }
    /**
     * The request and the answer use two streams. requestReceipt sets TRUE here, and
     * postReceiptDownload sets its boolean on the other, so a refusal arrives as a Resource
     * holding FALSE rather than as no emission.
     */
    public void requestReceipt() { collectionsReceiptRequestEvent.setValue(new Resource<>(Boolean.TRUE)); }
    public LiveData<Resource<Boolean>> getReceiptDownloadEvent() { return collectionsReceiptDownloadEvent; }
    public void postReceiptDownload(boolean allowed) { collectionsReceiptDownloadEvent.setValue(new Resource<>(allowed)); }

    /** {SurveyModel}: take the survey in the web view. */
    public LiveData<Resource<Object[]>> getSurveyPageEvent() { return surveyPageEvent; }
    public void openSurvey(Object[] value) { surveyPageEvent.setValue(new Resource<>(value)); }

    /** The pending tab's list has loaded with this many surveys: the drawer's Surveys badge follows it. */
    public LiveData<Resource<Integer>> getSurveyCountEvent() { return surveyCountEvent; }
    /**
     * The int is boxed to Integer, so a count of 0 is still delivered. For example,
     * postSurveyCount(4) stores a Resource holding 4 until the next call replaces it.
     */
    public void postSurveyCount(int pending) { surveyCountEvent.setValue(new Resource<>(pending)); }
    // ---- end of collections and surveys ----
}
