/*
 * Captures the generic type List<Entrance> so Gson can build the list despite erasure.
 */
package com.sydedor.commonschool.api;

import com.sydedor.commonschool.model.Entrance;

import java.util.List;

final class EntranceListType extends com.google.gson.reflect.TypeToken<List<Entrance>> {
}
