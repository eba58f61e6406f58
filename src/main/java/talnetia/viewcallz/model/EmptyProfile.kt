package talnetia.viewcallz.model

import hg.Profile

/**
 * Empty placeholder Profile.
 */
class EmptyProfile : Profile
