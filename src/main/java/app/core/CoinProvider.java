package app.core;

import com.liulishuo.tydus.function.course.model.UserCoin;

/**
 * A classroom act fragment that earns coins; ClassroomActivity banks them when the act is left.
 */
public interface CoinProvider {
    UserCoin getUserCoin();
}
