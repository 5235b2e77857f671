/*
 * Joins a ladder of generic supertypes into one interface that adds no members of its own. Each
 * supertype takes a run of Object parameters, growing by one from none up to eighteen, then l_2,
 * then one Integer, or two Integers from e_2 onward, and Object last. One implementing object
 * therefore stands in for every supertype at once.
 */
package persistentmap;

import e70.i_2;
import e70.j_2;
import e70.k_2;
import e70.m_2;
import e70.n_2;
import e70.p_2;
import e70.q_2;
import e70.r_2;
import e70.s_2;
import e70.t_2;
import e70.u_2;
import e70.v_2;
import e70.w_2;

import app.state.l_2;

/**
 * e70.e_2 is written qualified, which keeps it apart from this package's own e_2 that EmptyMaps
 * uses; b_2, c_2 and f_2 through h_2 follow the same qualified form.
 */
public interface ComposableFunction extends p_2<l_2, Integer, Object>, q_2<Object, l_2, Integer, Object>, r_2<Object, Object, l_2, Integer, Object>, s_2<Object, Object, Object, l_2, Integer, Object>, t_2<Object, Object, Object, Object, l_2, Integer, Object>, u_2<Object, Object, Object, Object, Object, l_2, Integer, Object>, v_2<Object, Object, Object, Object, Object, Object, l_2, Integer, Object>, w_2<Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Object>, e70.b_2<Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Object>, e70.c_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Object>, e70.e_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, e70.f_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, e70.g_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, e70.h_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, i_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, j_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, k_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, m_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object>, n_2<Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, Object, l_2, Integer, Integer, Object> {
}
