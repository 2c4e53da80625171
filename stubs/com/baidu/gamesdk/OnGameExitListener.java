// Stand-in for the Baidu game SDK's exit callback type.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
