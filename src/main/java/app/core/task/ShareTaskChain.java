package app.core.task;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Steps queued to run one after another when the chain starts: each task runs in turn, and a {@link MessageTask}
 * step (or the login validator, which goes first) holds the steps after it until a user is signed in. Starting
 * empties the chain for the next use.
 */
public final class ShareTaskChain {
    public static final ShareTaskChain INSTANCE = new ShareTaskChain();

    private final List<Object> steps = new ArrayList<>();
    private MessageTask loginValidator;

    private ShareTaskChain() {
    }

    public void add(Function0<Unit> task) {
        steps.add(task);
    }

    public void add(MessageTask step) {
        steps.add(step);
    }

    public void addTask(Function0<Unit> task) {
        add(task);
    }

    /** The sign-in check that the next start runs before all of its steps. */
    public void setLoginValidator(MessageTask validator) {
        loginValidator = validator;
    }

    public void start() {
        List<Object> run = new ArrayList<>(steps);
        steps.clear();
        if (loginValidator != null) {
            run.add(0, loginValidator);
            loginValidator = null;
        }
        runFrom(run, 0);
    }

    public void execute() {
        start();
    }

    @SuppressWarnings("unchecked")
    private void runFrom(List<Object> run, int index) {
        for (int i = index; i < run.size(); i++) {
            Object step = run.get(i);
            if (step instanceof MessageTask) {
                int next = i + 1;
                ((MessageTask) step).runAfterLogin(() -> {
                    runFrom(run, next);
                    return Unit.INSTANCE;
                });
                return;
            }
            ((Function0<Unit>) step).invoke();
        }
    }
}
