package com.brarofen.commonservice.im;

/**
 * An H5 pop was closed.
 */
public interface DissmissH5Inter {
    void dissmiss();
}
