package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * The application state that the apply flow hands from screen to screen (TEACHER_STATUS_BEAN).
 * No caller reads its fields: it carries none.
 */
public class ApplyTransData implements Serializable {
}
