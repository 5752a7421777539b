package com.brarofen.chatroom.whiteboard;

/**
 * The guess-and-draw game's board room: its size on screen, joining a room's board as painter or
 * viewer, and the painter's tool state. The seat views (Type1003/1005/35) drive it; the
 * WhiteBoardComponent shows it.
 */
public interface IBoardRoom {

    double getWhiteBoardRealWidth();

    void setWhiteBoardRealWidth(double width);

    double getWhiteBoardRealHeight();

    void setWhiteBoardRealHeight(double height);

    /** Joins board uuid; a writer may draw, needClear empties the board first. */
    void join(String uuid, String token, String uid, boolean isWriter, boolean needClear);

    void disconnect();

    /** Empties the board of every stroke. */
    void cleanScene();

    /** Closes the painter's open tool picker. */
    void hideClosePaintTools();

    /** Gives the painter back the pen that was chosen before the board was joined again. */
    void resumePaintToolsState();

    /** The painter picks a pen colour, or the eraser. */
    void choosePen(int color, boolean eraser);

    /** The view that shows this board (set by WhiteBoardComponent). */
    void attachView(BoardView view);

    void setPaintToolsListener(PaintToolsListener listener);

    interface PaintToolsListener {
        void onClosePaintTools();
    }
}
