/*
 * Searches an Android view hierarchy for views of a given class, filtered by view ID, excluded
 * class names and an optional class-name prefix, and finds the Activity that owns a view. Public
 * entry points either call the tree walk directly or pack their arguments into an Object array for
 * dispatch, which picks one of three handlers from three integer codes. A search starts from a
 * view found by ID, from the topmost ancestor of the activity's content view, or both;
 * collectChildren then descends through ViewGroups and appends matches to a list the caller owns.
 * Two static counters are shared state that many methods step on each call, with no
 * synchronization.
 */
package com.ironsource.adqualitysdk.sdk.data;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public final class ViewFinder {
    /**
     * Stepped modulo 128 together with stateIndex, so both stay in 0 to 127; the parity of a
     * stepped value chooses between alternative branches.
     */
    private static int opCounter = 1;
    private static char[] lookupTable;
    private static boolean initFlagA;
    private static boolean initFlagB;
    private static int seedValue;
    /**
     * Shared by every visibility check in dispatch and overwritten on each one, so its contents
     * mean something only during that call.
     */
    private static Rect scratchRect;
    private static int stateIndex;

    static {
        initConstants();
        ViewConfiguration.getTapTimeout();
        scratchRect = new Rect();
        int next = opCounter + 87;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 94 : 23) == 94) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static void initConstants() {
        seedValue = 2005155897;
        initFlagA = true;
        initFlagB = true;
        lookupTable = new char[]{'\u406f', '\u4182', '\u419e', '\u41b0', '\u406e', '\u418d', '\u4185', '\u418c'};
    }

    /**
     * Tests only the descendants of view, never view itself, and uses no class-name prefix.
     * Results are appended, not cleared, so pass an empty list to get only this search's matches.
     */
    public static <E extends View> void collectMatches(View view, Class<E> viewClass, boolean firstOnly, boolean recurse, List<Integer> excludedIds, List<String> excludedClassNames, List<E> results) {
        int next = stateIndex + 1;
        opCounter = next % 128;
        int parity = next % 2;
        collectChildren(view, viewClass, null, firstOnly, recurse, excludedIds, excludedClassNames, results);
        int next2 = opCounter + 27;
        stateIndex = next2 % 128;
        int parity2 = next2 % 2;
    }

    /**
     * Depth-first walk over the children of view. It returns at once when view is not a ViewGroup,
     * so a null or leaf view adds nothing. A matching child is added and then descended into only
     * when recurse is true. A non-matching child is always descended into, so recurse false stops
     * each branch at its first matching level. With firstOnly the walk ends at the first hit.
     */
    public static <E extends View> void collectChildren(View view, Class<E> viewClass, String classPrefix, boolean firstOnly, boolean recurse, List<Integer> excludedIds, List<String> excludedClassNames, List<E> results) {
        int next = opCounter + 91;
        stateIndex = next % 128;
        if ((next % 2 != 0 ? 23 : 71) != 23) {
            if (!(view instanceof ViewGroup))
                return;
        } else {
            boolean isGroup = view instanceof ViewGroup;
            try {
                ((Object) null).hashCode();
            } catch (Throwable e) {
                throw e;
            }
            if (!isGroup)
                return;
        }
        ViewGroup group = (ViewGroup) view;
        int index = 0;
        // The child count is read again on each pass, so it tracks children added or removed by
        // the time the loop checks it.
        while (index < group.getChildCount()) {
            int next2 = opCounter + 23;
            stateIndex = next2 % 128;
            label133:
            {
                View childAt;
                label132:
                {
                    if (next2 % 2 != 0) {
                        childAt = group.getChildAt(index);
                        boolean matched = matchesFilter(childAt, viewClass, classPrefix, excludedIds, excludedClassNames);
                        int flag;
                        try {
                            int length = ((Object[]) null).length;
                            flag = matched ? 42 : 16;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (flag == 16)
                            break label132;
                    } else {
                        childAt = group.getChildAt(index);
                        if (!matchesFilter(childAt, viewClass, classPrefix, excludedIds, excludedClassNames))
                            break label132;
                    }
                    ((List) results).add((Object) childAt);
                    // With firstOnly the method returns right after the first match, before
                    // looking inside that match.
                    if (firstOnly)
                        return;
                    if (recurse) {
                        int next3 = opCounter + 7;
                        stateIndex = next3 % 128;
                        int parity3 = next3 % 2;
                        collectChildren(childAt, viewClass, classPrefix, firstOnly, recurse, excludedIds, excludedClassNames, results);
                    }
                    break label133;
                }
                // A non-matching child has its subtree searched whatever the recurse flag says.
                collectChildren(childAt, viewClass, classPrefix, firstOnly, recurse, excludedIds, excludedClassNames, results);
                // Checks the list's total size, so entries present before the call also count as a
                // hit and end a firstOnly walk once this subtree is done.
                if ((results != null ? 0 : 1) == 0 && results.size() > 0) {
                    int next3 = stateIndex + 45;
                    opCounter = next3 % 128;
                    int parity3 = next3 % 2;
                    if (firstOnly)
                        return;
                }
            }
            index++;
            int next3 = opCounter + 105;
            stateIndex = next3 % 128;
            int parity3 = next3 % 2;
        }
    }

    /**
     * A view matches only when all of these hold. It is an instance of viewClass. When excludedIds
     * is non-null and non-empty, its ID is in that list. Its class name is not in
     * excludedClassNames. When classPrefix is non-null, its fully qualified class name starts with
     * that prefix. Example: with excludedIds [5], a view with ID 7 fails and one with ID 5 goes on
     * to the class-name tests.
     */
    public static <E extends View> boolean matchesFilter(View view, Class<E> viewClass, String classPrefix, List<Integer> excludedIds, List<String> excludedClassNames) {
        if ((viewClass.isInstance(view) ? 0 : 1) == 0) {
            int next = stateIndex + 41;
            opCounter = next % 128;
            label135:
            {
                if ((next % 2 == 0 ? 0 : 1) != 1) {
                    boolean listEmpty = isListEmpty(excludedIds);
                    try {
                        int zero = 39 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (listEmpty)
                        break label135;
                } else if ((!isListEmpty(excludedIds) ? 23 : 91) != 23)
                    break label135;
                // The view passes this step only when its ID is in the list; an ID that is absent
                // makes the view fail.
                if ((excludedIds.contains(Integer.valueOf(view.getId())) ? 63 : 84) == 84)
                    return false;
            }
            if ((!isExcludedClass(excludedClassNames, view) ? 37 : 3) != 3) {
                if (classPrefix != null) {
                    int next2 = stateIndex + 5;
                    opCounter = next2 % 128;
                    int parity = next2 % 2;
                    if (!view.getClass().getName().startsWith(classPrefix))
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the exact name from getClass().getName(), so a subclass of a listed class is not
     * excluded. A null list excludes nothing.
     */
    private static boolean isExcludedClass(List<String> excludedClassNames, View view) {
        if ((excludedClassNames != null ? 1 : 0) == 1) {
            int next = opCounter + 55;
            stateIndex = next % 128;
            int parity = next % 2;
            if ((excludedClassNames.contains(view.getClass().getName()) ? 6 : 91) != 91) {
                int next2 = opCounter + 27;
                stateIndex = next2 % 128;
                int parity2 = next2 % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Treats null the same as an empty list, so callers can pass null to turn the ID test off.
     */
    private static boolean isListEmpty(List list) {
        int next = stateIndex + 21;
        opCounter = next % 128;
        int parity = next % 2;
        if ((list != null ? 1 : 0) == 1) {
            int next2 = opCounter + 15;
            stateIndex = next2 % 128;
            int flag = next2 % 2 != 0 ? 0 : 1;
            boolean empty = list.isEmpty();
            if (flag != 1) {
                int result;
                try {
                    int length = ((Object[]) null).length;
                    result = empty ? 32 : 27;
                } catch (Throwable e) {
                    throw e;
                }
                if (result != 27)
                    return true;
            } else if ((empty ? 72 : 44) != 44)
                return true;
            return false;
        }
        return true;
    }

    /**
     * The boolean parameter named firstOnly is passed as collectMatches' recurse flag, while the
     * search itself always stops at the first match. No ID or class-name filter is applied.
     * Returns null when nothing matches.
     */
    public static <E extends View> E findFirst(View view, Class<E> viewClass, boolean firstOnly) {
        List matches = new ArrayList();
        collectMatches(view, viewClass, true, firstOnly, null, null, matches);
        if ((!matches.isEmpty() ? 1 : 0) != 0) {
            int next = opCounter + 57;
            stateIndex = next % 128;
            int parity = next % 2;
            return (E) matches.get(0);
        }
        int next = stateIndex + 95;
        opCounter = next % 128;
        int parity = next % 2;
        return null;
    }

    /**
     * Packs the arguments in the order dispatchFindFirst unpacks them and returns its result,
     * which is the first match or null.
     */
    public static <E extends View> E findFirstView(Activity activity, Class<E> viewClass, int id, List<String> excludedClassNames, String classPrefix) {
        return (E) dispatch(new Object[]{activity, viewClass, Integer.valueOf(id), excludedClassNames, classPrefix}, 682869684, -682869682, id);
    }

    /**
     * Packs the arguments in the order dispatchSearch unpacks them. There the Boolean named
     * firstOnly becomes the recurse flag, and the search runs with firstOnly false, so every match
     * is appended to results.
     */
    public static <E extends View> void collectViews(Activity activity, Class<E> viewClass, boolean firstOnly, List<Integer> excludedIds, List<String> excludedClassNames, List<E> results) {
        dispatch(new Object[]{activity, viewClass, Boolean.valueOf(firstOnly), excludedIds, excludedClassNames, results}, -871505855, 871505856, (int) System.currentTimeMillis());
    }

    /**
     * Unpacks the six-element array built by collectViews. An id of -1 skips the lookup by ID, so
     * the search starts from the content view's topmost ancestor. Matches reach the caller only
     * through the results list.
     */
    private static Object dispatchSearch(Object[] args) {
        Activity activity = (Activity) args[0];
        Class viewClass = (Class) args[1];
        boolean recurse = (Boolean) args[2];
        List excludedIds = (List) args[3];
        List excludedClassNames = (List) args[4];
        List results = (List) args[5];
        int next = stateIndex + 119;
        opCounter = next % 128;
        int parity = next % 2;
        searchActivity(activity, viewClass, -1, null, false, recurse, excludedIds, excludedClassNames, results);
        int next2 = stateIndex + 47;
        opCounter = next2 % 128;
        if ((next2 % 2 == 0 ? 87 : 41) != 87)
            return null;
        try {
            int length = ((Object[]) null).length;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Unpacks the five-element array built by findFirstView and searches into a new list with
     * firstOnly true and recurse false. Returns that list's first element when one was found.
     */
    private static Object dispatchFindFirst(Object[] args) {
        Activity activity = (Activity) args[0];
        Class viewClass = (Class) args[1];
        int id = ((Number) args[2]).intValue();
        int index = 3;
        List excludedClassNames = (List) args[3];
        String classPrefix = (String) args[4];
        List results = new ArrayList();
        searchActivity(activity, viewClass, id, classPrefix, true, false, null, excludedClassNames, results);
        if ((results.size() > 0 ? 17 : 46) != 17) {
            int next = stateIndex + 37;
            opCounter = next % 128;
            if ((next % 2 == 0 ? 39 : index) != 39)
                return null;
            try {
                int slot = 58 / 0;
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next2 = stateIndex + 9;
        opCounter = next2 % 128;
        int parity2 = next2 % 2;
        return (View) results.get(0);
    }

    /**
     * Runs in two stages. When id is not -1, the view with that ID is tested first and then its
     * children; with firstOnly, a hit there ends the call. Otherwise the content view's topmost
     * ViewGroup ancestor has its children searched into the same list, with no check for entries
     * already present.
     */
    public static <E extends View> void searchActivity(Activity activity, Class<E> viewClass, int id, String classPrefix, boolean firstOnly, boolean recurse, List<Integer> excludedIds, List<String> excludedClassNames, List<E> results) {
        int next = stateIndex + 71;
        opCounter = next % 128;
        int parity = next % 2;
        if (id != -1) {
            int next2 = opCounter + 113;
            stateIndex = next2 % 128;
            int parity2 = next2 % 2;
            // An unknown ID yields null, which is not an instance of any class and has no
            // children, so stage one adds nothing.
            View view = activity.findViewById(id);
            if ((viewClass.isInstance(view) ? 90 : 94) == 90) {
                ((List) results).add((Object) view);
                if (firstOnly)
                    return;
            }
            collectChildren(view, viewClass, classPrefix, firstOnly, recurse, excludedIds, excludedClassNames, results);
            // Counts every entry in the list, including any the caller added before this call.
            if (results.size() > 0 && firstOnly)
                return;
        }
        View view = getContentView(activity);
        // Without a content view there is nowhere to start stage two, so the call ends with only
        // what stage one found.
        if ((view != null ? 0 : 1) == 0) {
            searchUpward(view, viewClass, classPrefix, firstOnly, recurse, excludedIds, excludedClassNames, results);
            int next3 = stateIndex + 15;
            opCounter = next3 % 128;
            int parity3 = next3 % 2;
        }
    }

    /**
     * Callers null-check the result before walking from it.
     */
    public static View getContentView(Activity activity) {
        int next = stateIndex + 85;
        opCounter = next % 128;
        int parity = next % 2;
        View view = activity.findViewById(android.R.id.content);
        int next2 = stateIndex + 73;
        opCounter = next2 % 128;
        int parity2 = next2 % 2;
        return view;
    }

    /**
     * Climbs parents while they are ViewGroups, then searches the children of the topmost such
     * view. It stops at the first view whose parent is null or not a ViewGroup, such as a window's
     * root view.
     */
    private static <E extends View> void searchUpward(View view, Class<E> viewClass, String classPrefix, boolean firstOnly, boolean recurse, List<Integer> excludedIds, List<String> excludedClassNames, List<E> results) {
        View current = view;
        while (true) {
            ViewParent parent = current.getParent();
            int flag = 0;
            if (parent != null && current.getParent() instanceof ViewGroup) {
                int next = stateIndex + 57;
                opCounter = next % 128;
                if (next % 2 != 0) {
                    flag = 1;
                }
                current = (View) current.getParent();
                if (flag != 1)
                    try {
                        ((Object) null).hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
            } else {
                collectChildren(current, viewClass, classPrefix, firstOnly, recurse, excludedIds, excludedClassNames, results);
                int next = stateIndex + 45;
                opCounter = next % 128;
                if ((next % 2 != 0 ? 1 : flag) != 1) {
                    try {
                        ((Object) null).hashCode();
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
        }
    }

    /**
     * Sends a one-element array to dispatch, which reports whether any part of the view is visible
     * on screen.
     */
    public static boolean isGlobalVisible(View view) {
        return (Boolean) dispatch(new Object[]{view}, 1208188534, -1208188534, (int) System.currentTimeMillis());
    }

    /**
     * First climbs to the nearest android.R.id.content ancestor, or to the topmost View if there
     * is none. It then unwraps ContextWrapper base contexts until it reaches an Activity. Example:
     * a view inflated with a ContextThemeWrapper around an Activity resolves on the second pass
     * through the loop. If no Activity turns up, it falls back to findActivityFromContent. A null
     * view returns null.
     */
    public static Activity getActivity(View view) {
        int next = stateIndex + 75;
        opCounter = next % 128;
        int parity = next % 2;
        if ((view != null ? 16 : 7) != 16)
            return null;
        Context context = findContentAncestor(view).getContext();
        int next2 = stateIndex + 117;
        opCounter = next2 % 128;
        int parity2 = next2 % 2;
        // Activity is itself a ContextWrapper, so the check inside the loop sees it before its
        // base context would be taken.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext())
            if (context instanceof Activity) {
                int next3 = stateIndex + 19;
                opCounter = next3 % 128;
                int flag = next3 % 2 == 0 ? 1 : 0;
                Activity activity = (Activity) context;
                if (flag != 1)
                    return activity;
                try {
                    int zero = 88 / 0;
                    return activity;
                } catch (Throwable e) {
                    throw e;
                }
            }
        return findActivityFromContent(view);
    }

    /**
     * Finds the view itself or a descendant with ID android.R.id.content and returns its context
     * only when that context is directly an Activity, without unwrapping. Otherwise it returns
     * null.
     */
    private static Activity findActivityFromContent(View view) {
        int next = stateIndex + 13;
        opCounter = next % 128;
        if (next % 2 == 0) {
            int code;
            try {
                int zero = 16 / 0;
                code = view != null ? 58 : 90;
            } catch (Throwable e) {
                throw e;
            }
            if (code != 58)
                return null;
        } else if (view == null)
            return null;
        int next2 = opCounter + 91;
        stateIndex = next2 % 128;
        int parity = next2 % 2;
        View view1 = view.findViewById(android.R.id.content);
        if ((view1 != null ? 49 : 83) == 49 && view1.getContext() instanceof Activity)
            return (Activity) view1.getContext();
        return null;
    }

    /**
     * Climbs while the parent is a View and returns the topmost View. It stops at any parent that
     * is not a View, where searchUpward stops at any parent that is not a ViewGroup. The view must
     * not be null.
     */
    public static View getRootView(View view) {
        while (true) {
            if ((view.getParent() instanceof View ? 1 : 0) != 1) {
                int next = stateIndex + 119;
                opCounter = next % 128;
                if (next % 2 == 0)
                    try {
                        ((Object) null).hashCode();
                        return view;
                    } catch (Throwable e) {
                        throw e;
                    }
                return view;
            }
            int next = stateIndex + 41;
            opCounter = next % 128;
            int flag = next % 2 == 0 ? 35 : 89;
            view = (View) view.getParent();
            if (flag != 89)
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    /**
     * Returns the view itself when its ID is android.R.id.content, otherwise the nearest ancestor
     * with that ID, or the topmost View when no such ancestor exists. The view must not be null.
     */
    private static View findContentAncestor(View view) {
        while (true) {
            if ((view.getId() != android.R.id.content ? 2 : 91) == 2) {
                int next = stateIndex + 41;
                opCounter = next % 128;
                int parity = next % 2;
                if ((view.getParent() instanceof View ? 50 : 28) != 28) {
                    int next2 = opCounter + 87;
                    stateIndex = next2 % 128;
                    int parity2 = next2 % 2;
                    view = (View) view.getParent();
                    continue;
                }
            }
            int next = stateIndex + 103;
            opCounter = next % 128;
            if ((next % 2 == 0 ? 97 : 57) != 57)
                try {
                    ((Object) null).hashCode();
                    return view;
                } catch (Throwable e) {
                    throw e;
                }
            return view;
        }
    }

    /**
     * Combines the three codes with bitwise and arithmetic steps into a selector. A selector of 1
     * runs dispatchSearch, 2 runs dispatchFindFirst, and any other value treats args[0] as a View
     * and checks its visibility. Each wrapper's array layout must match the branch its codes
     * select, or the casts fail.
     */
    public static Object dispatch(Object[] args, int codeA, int codeB, int codeC) {
        int notA = ~codeA;
        int notB = ~codeB;
        int both = ~(notA | notB);
        int selector = codeA * -575 + codeB * -575 + (~(notB | codeC) | both) * 576
                + (~(codeA | (~codeC | notB)) | ~(codeB | notA)) * 576 + both * 576;
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                View view = (View) args[0];
                int next = opCounter + 23;
                stateIndex = next % 128;
                int parity = next % 2;
                // getHitRect fills scratchRect, but getGlobalVisibleRect then overwrites it, so
                // only the boolean is used: true when some part of the view is visible on screen.
                view.getHitRect(scratchRect);
                boolean globalVisibleRect = view.getGlobalVisibleRect(scratchRect);
                int next2 = opCounter + 3;
                stateIndex = next2 % 128;
                int parity2 = next2 % 2;
                result = globalVisibleRect;
            } else {
                result = dispatchFindFirst(args);
            }
        } else {
            result = dispatchSearch(args);
        }
        return result;
    }
}
