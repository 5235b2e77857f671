package fr.telrobex.login.core.data.register.local;

import androidx.lifecycle.g0_2;

import fr.telrobex.login.core.data.event.EventDisplayState;

import r60.c0_2;

import coroutines.d_2;

public interface EventRepository {
    /**
     * Saving takes a continuation parameter, while getTheLastEvent returns its value directly.
     */
    Object saveNewEvent(EventDisplayState event,
                        d_2<? super c0_2> continuation);

    EventDisplayState getTheLastEvent();

    g0_2<EventDisplayState> getTheLastLiveEvent();
}
