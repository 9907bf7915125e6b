/*
 * No-argument task whose kind field selects what to do with its two stored objects. Kinds 0, 3, 4
 * and 5, and the default case, read one field of source and pass it to the Function1 in target.
 * Kind 1 stores target into the w0.V_2 held in source. Kind 2, set by the second constructor,
 * drives a Yi.s_2 until it stops and reports the outcome to a Yi.o_2.
 */
package app.viewmodel;

import app.coupon.Prize;
import app.home.ArticleCollectorMission;
import app.items.NamedItem;
import app.participants.Participant;
import app.ui6.ValueHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.IOException;

public final class DispatchingTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Object source;

    /**
     * kind is not checked: 6, 7 or any negative value falls into the default case, which expects a
     * Prize source.
     */
    public DispatchingTask(int kind, Object target, Object source) {
        super();
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    /**
     * Takes source first but forwards both in the (kind, target, source) order of the main
     * constructor.
     */
    public DispatchingTask(Yi.o_2 source, Yi.s_2 target) {
        this(2, target, source);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ItemSelection listState = (ItemSelection) this.source;

                Integer events = listState.index;

                ((Function1) this.target).invoke(events);
                return Unit.INSTANCE;
            }
            case 1: {
                w0.V_2 mutableState = (w0.V_2) this.source;
                Participant entitlement = (Participant) this.target;

                mutableState.setValue(entitlement);
                return Unit.INSTANCE;
            }
            case 2: {
                Yi.o_2 src = (Yi.o_2) source;
                Yi.s_2 dst = (Yi.s_2) target;

                try {
                    dst.g(this);

                    // Runs until c(false, this) returns false; the loop body is empty, so all the
                    // work happens inside c.
                    while (dst.c(false, this)) {
                    }
                } catch (IOException e) {
                    // An IOException is reported as c(2, 2, e) and swallowed: the task still
                    // returns Unit.
                    src.c(2, 2, e);
                    Si.c_2.d(dst);
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    // Any other throwable is reported as c(3, 3, null) and rethrown after Si.c_2.d
                    // runs.
                    src.c(3, 3, null);
                    Si.c_2.d(dst);
                    throw e;
                }

                // Normal completion is reported as c(1, 9, null); Si.c_2.d(dst) follows on all
                // three exits.
                src.c(1, 9, null);

                Si.c_2.d(dst);

                return Unit.INSTANCE;
            }
            case 3: {
                ValueHolder listState = (ValueHolder) this.source;

                String events = listState.value;

                ((Function1) this.target).invoke(events);
                return Unit.INSTANCE;
            }
            case 4: {
                ArticleCollectorMission listState = (ArticleCollectorMission) this.source;

                String events = listState.missionId;

                ((Function1) this.target).invoke(events);
                return Unit.INSTANCE;
            }
            case 5: {
                NamedItem namedItem = (NamedItem) this.source;

                String events = namedItem.name;

                ((Function1) this.target).invoke(events);
                return Unit.INSTANCE;
            }
            default: {
                Prize image = (Prize) this.source;

                String src = image.data.code;

                ((Function1) this.target).invoke(src);
                return Unit.INSTANCE;
            }
        }
    }
}
