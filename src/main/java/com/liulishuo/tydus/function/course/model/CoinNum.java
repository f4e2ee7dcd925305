package com.liulishuo.tydus.function.course.model;

/**
 * Coins an act earns when passed, by act type; harder acts earn more.
 */
public enum CoinNum {
    Teaching(1), MCQ(2), MCQ_TapPic(2), MCQ_Speak(3), ReadText(3), Speaking(4), Pictionary(4);

    private final int coin;

    CoinNum(int coin) {
        this.coin = coin;
    }

    public int toInt() {
        return coin;
    }
}
