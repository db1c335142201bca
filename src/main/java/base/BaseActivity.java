package base;

public class BaseActivity extends h.q_2 {
}
