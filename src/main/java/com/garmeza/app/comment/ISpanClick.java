/*
 * Callback that is handed an integer position when a click occurs.
 */
package com.garmeza.app.comment;

public interface ISpanClick {
    void onClick(int pos);
}
