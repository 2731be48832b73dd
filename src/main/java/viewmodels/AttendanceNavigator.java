/*
 * Holds one LiveData per navigation request. A screen calls the matching method, and whatever
 * observes the stream reacts to the new value. Each value is wrapped in a new Resource, whose
 * getContentIfNotHandled lets an observer handle it once even though LiveData redelivers the last
 * value to each new observer. Because setValue is used, these methods must be called on the main
 * thread; LiveData throws otherwise. As a ViewModel, the state outlives configuration changes of
 * its owner.
 */
package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.Resource;

/**
 * Navigation events of the home screen (CorporateGenericScreenView), scoped to the activity.
 * MainView observes each stream and opens the screen it names.
 */
public class AttendanceNavigator extends ViewModel {

    /**
     * The streams are exposed only as read-only LiveData through the getters, so new events can
     * come only from this class's methods.
     */
    private MutableLiveData<Resource<Object[]>> courseEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Object[]>> screenEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Integer>> moduleEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> goBackEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> goHomeEvent = new MutableLiveData<>();
    private MutableLiveData<Resource<Boolean>> notificationsEvent = new MutableLiveData<>();

    public LiveData<Resource<Object[]>> getCourseEvent() {
        return courseEvent;
    }

    /**
     * data[0] is the course to open.
     */
    public void openCourse(Object[] data) {
        courseEvent.setValue(new Resource<>(data));
    }

    public LiveData<Resource<Object[]>> getScreenEvent() {
        return screenEvent;
    }

    /**
     * data[0] is the FeaturesModel of the screen, data[1] whether it opens with a back arrow.
     */
    public void openScreen(Object[] data) {
        screenEvent.setValue(new Resource<>(data));
    }

    public LiveData<Resource<Integer>> getModuleEvent() {
        return moduleEvent;
    }

    public void openModule(int moduleId) {
        // The module id is boxed into the Resource, and the observer receives it as an Integer.
        moduleEvent.setValue(new Resource<>(moduleId));
    }

    public LiveData<Resource<Boolean>> getGoBackEvent() {
        return goBackEvent;
    }

    public void goBack() {
        // The Boolean carries no information. Each call sets a new Resource, so observers are
        // notified again even though the previous event also held TRUE.
        goBackEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    public LiveData<Resource<Boolean>> getGoHomeEvent() {
        return goHomeEvent;
    }

    public void goHome() {
        goHomeEvent.setValue(new Resource<>(Boolean.TRUE));
    }

    public LiveData<Resource<Boolean>> getNotificationsEvent() {
        return notificationsEvent;
    }

    public void openNotifications() {
        notificationsEvent.setValue(new Resource<>(Boolean.TRUE));
    }
}
